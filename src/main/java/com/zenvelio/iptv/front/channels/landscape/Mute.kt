/*
 * Singleton action without data, so all uses are one shared instance.
 */
package com.zenvelio.iptv.front.channels.landscape

object Mute : FullScreenAction()
