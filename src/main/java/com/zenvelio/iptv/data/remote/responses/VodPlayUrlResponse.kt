/*
 * Carries a playback URL and its integer url_type, both required, plus an optional subtitles map
 * and error, on top of BaseResponse.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VodPlayUrlResponse(
        @Json(name = "url_type") val type: Int,
        @Json(name = "stream_url") val url: String,
        @Json(name = "subtitles") var subtitlesList: Map<String, String>? = null,
        @Json(name = "error") var error: Error? = null
) : BaseResponse()
