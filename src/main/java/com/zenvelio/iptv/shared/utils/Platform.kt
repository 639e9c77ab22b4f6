package com.zenvelio.iptv.shared.utils

enum class Platform(val value: String) {
    MOBILE("mobile")
}
