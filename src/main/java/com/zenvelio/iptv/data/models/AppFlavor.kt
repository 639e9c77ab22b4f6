package com.zenvelio.iptv.data.models

/**
 * Build flavors; value is the constant's name in lower case.
 */
enum class AppFlavor {
    KLIKTV;

    val value: String
        get() = name.lowercase()
}
