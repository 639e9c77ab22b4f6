/*
 * Singleton action with no data, so every use is one shared instance.
 */
package com.zenvelio.iptv.front.channels.landscape

object GoLive: FullScreenAction()
