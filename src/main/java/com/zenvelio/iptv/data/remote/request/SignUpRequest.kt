/*
 * Sign-up body: appFlavor travels under the JSON key platform, and MSISDN under its own name.
 */
package com.zenvelio.iptv.data.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpRequest(
    val MSISDN: String?,
    @Json(name = "platform")
    val appFlavor: String?
)
