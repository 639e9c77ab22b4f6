/*
 * Events the player controller reports to its host: play-button visibility or a controls toggle.
 */
package com.zenvelio.iptv.front.channels

sealed class ChannelPlayerAction {
    data class ShowPlayButton(val show: Boolean) : ChannelPlayerAction()
    object ToggleControls : ChannelPlayerAction()
}
