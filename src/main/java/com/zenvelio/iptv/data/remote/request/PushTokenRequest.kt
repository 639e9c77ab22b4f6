/*
 * Nullable push token and platform; platform defaults to null.
 */
package com.zenvelio.iptv.data.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTokenRequest(
    val token: String?,
    val platform: String? = null
)
