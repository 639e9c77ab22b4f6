/*
 * Holds one required showRegistration flag, read through its generated adapter.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConfigParameters(
    val showRegistration: Boolean
)
