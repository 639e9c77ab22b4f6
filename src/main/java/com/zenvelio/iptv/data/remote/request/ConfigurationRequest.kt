/*
 * Holds nullable platform and version strings for a JSON request.
 */
package com.zenvelio.iptv.data.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigurationRequest(
    val platform: String?,
    val version: String?
)
