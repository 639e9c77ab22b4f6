/*
 * Nullable session, device and locale fields for the info call; @Json maps tokenName and deviceId
 * to snake_case keys.
 */
package com.zenvelio.iptv.data.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoRequest(
    @Json(name = "token")
    val token: String?,
    @Json(name = "token_name")
    val tokenName: String?,
    @Json(name = "device_id")
    val deviceId: String?,
    @Json(name = "locale")
    val locale: String?
)
