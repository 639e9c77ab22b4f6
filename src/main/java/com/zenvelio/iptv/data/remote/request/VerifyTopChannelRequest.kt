/*
 * Carries four nullable strings, phone, provider, password and otp, for JSON conversion by Moshi.
 */
package com.zenvelio.iptv.data.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyTopChannelRequest(
    val phone: String?,
    val provider: String?,
    val password: String?,
    val otp: String?
)
