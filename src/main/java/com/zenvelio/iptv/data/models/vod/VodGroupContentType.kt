/*
 * Int codes for group kinds. Only ADULT is protected, and fromValue returns null for unmatched
 * codes.
 */
package com.zenvelio.iptv.data.models.vod

enum class VodGroupContentType(val value: Int, val isProtected: Boolean) {
    REGULAR(0, false),
    ADULT(1, true),
    FAVORITES(2, false);

    companion object {
        fun fromValue(value: Int?): VodGroupContentType? = values().firstOrNull { it.value == value }
    }
}
