/*
 * Holds the numeric code and text of a server error as plain nullable Moshi fields.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "message_code")
    var messageCode: Int? = null,
    @Json(name = "message")
    var message: String? = null,
)
