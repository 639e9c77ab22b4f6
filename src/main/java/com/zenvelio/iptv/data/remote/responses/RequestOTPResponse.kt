/*
 * Holds the result of an OTP request: a required success flag plus an optional response and an
 * optional error text.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestOTPResponse(
  @Json(name = "success")
  val success: Boolean,
  @Json(name = "response")
  val response: String?,
  @Json(name = "error")
  val error: String?
)
