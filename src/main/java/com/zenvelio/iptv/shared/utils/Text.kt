package com.zenvelio.iptv.shared.utils

object Text {
    const val EMPTY = ""
}
