/*
 * Maps stored ints to content kinds. fromValue turns null or any unmatched value into UNKNOWN.
 */
package com.zenvelio.iptv.data.models.vod

enum class VodContentType(val value: Int) {
    UNKNOWN(0),
    MOVIES(1),
    TV_SHOWS(2);

    companion object {
        fun fromValue(value: Int?): VodContentType = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
