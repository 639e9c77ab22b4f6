/*
 * Stream address response read by a Moshi codegen adapter; an absent channel_url becomes an empty
 * string, and an absent max or error becomes null.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayUrlResponse(
    @Json(name = "url_type")
    val streamType: Int?,
    @Json(name = "channel_url")
    var streamUrl: String = "",
    @Json(name = "max")
    val delay: Int? = null,
    @Json(name = "error")
    val error: Error? = null
)
