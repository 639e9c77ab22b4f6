/*
 * Full-screen action value holding a single swipeUp flag.
 */
package com.zenvelio.iptv.front.channels.landscape

internal data class SwipeAction(val swipeUp: Boolean) : FullScreenAction()
