package com.zenvelio.iptv.data.models

enum class AppFlavor(val value: String) {
    KLIKTV("kliktv")
}
