/*
 * Action holding an offset in seconds as a plain Int, with no range check.
 */
package com.zenvelio.iptv.front.channels.landscape

data class PlayWithOffsetAction(val seconds: Int): FullScreenAction()
