/*
 * A group id and name with its radios, empty by default.
 */
package com.zenvelio.iptv.data.models.radio

data class RadioGroup(
    var id: Int = 0,
    var name: String? = null,
    var radios: MutableList<Radio> = arrayListOf()
)
