/*
 * Immutable bundle of build settings: debug flag, base URL, endpoint strings, app name and
 * platform.
 */
package com.zenvelio.iptv.shared.utils

class PassableConstants(
    val debug: Boolean,
    val baseUrl: String,
    val epgEndpoint: String,
    val regEndpoint: String,
    val pushEndpoint: String,
    val appName: String,
    val platform: Platform
)
