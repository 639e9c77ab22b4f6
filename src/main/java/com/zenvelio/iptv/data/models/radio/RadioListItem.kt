/*
 * Pairs a Radio with a mutable isPlaying flag and stream title.
 */
package com.zenvelio.iptv.data.models.radio

data class RadioListItem(
    val radio: Radio,
    var isPlaying: Boolean = false,
    var streamTitle: String = ""
)
