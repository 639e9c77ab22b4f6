/*
 * Mutable promo record. Every field is nullable except stream, which defaults to an empty string.
 */
package com.zenvelio.iptv.data.models.home

class HomeItemPromo {
    var id: Int? = null
    var title: String? = null
    var location: String? = null
    var phone: String? = null
    var bigImage: String? = null
    var smallImage: String? = null
    var desc: String? = null
    var stream: String = ""
}
