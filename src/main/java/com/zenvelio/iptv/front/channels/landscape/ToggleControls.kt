/*
 * Full-screen action value holding a single toggle flag.
 */
package com.zenvelio.iptv.front.channels.landscape

internal data class ToggleControls(val toggle: Boolean) : FullScreenAction()
