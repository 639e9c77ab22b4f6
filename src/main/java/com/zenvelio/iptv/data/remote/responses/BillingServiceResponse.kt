/*
 * Holds a billing call's outcome, a success flag and a numeric message code, both defaulting to
 * null.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillingServiceResponse(
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "message_code")
    val messageCode: Int? = null
)
