/*
 * Sent by the top bar's toggle when tapped while the TV icon shows.
 */
package com.zenvelio.iptv.front.channels.landscape

internal object SetChannelsAndUpdate : FullScreenAction()
