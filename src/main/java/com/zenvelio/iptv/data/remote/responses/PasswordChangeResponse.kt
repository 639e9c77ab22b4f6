/*
 * Holds a password change reply: a required success flag and optional response and error strings.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordChangeResponse(
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "response")
    val response: String?,
    @Json(name = "error")
    val error: String?
)
