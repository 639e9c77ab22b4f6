/*
 * Action for a tapped channel, with its position in the list.
 */
package com.zenvelio.iptv.front.channels.landscape

import com.zenvelio.iptv.data.models.channel.Channel

data class ClickOnChannel(val channel: Channel, val position: Int): FullScreenAction()
