/*
 * Radio station entry. favorite defaults to false and every text field to null.
 */
package com.zenvelio.iptv.data.models.radio

data class Radio(
    var id: Int = 0,
    var groupId: Int = 0,
    var name: String? = null,
    var radioUrl: String? = null,
    var iconUrl: String? = null,
    var favorite: Boolean = false
)
