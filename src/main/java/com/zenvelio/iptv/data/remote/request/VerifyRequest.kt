/*
 * Carries three nullable strings, MSISDN, code and platform, for Moshi conversion.
 */
package com.zenvelio.iptv.data.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyRequest(
    val MSISDN: String?,
    val code: String?,
    val platform: String?
)
