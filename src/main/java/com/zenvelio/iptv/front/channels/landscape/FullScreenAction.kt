/*
 * Sealed root of the fullscreen actions, so a when expression can cover each subtype.
 */
package com.zenvelio.iptv.front.channels.landscape

sealed class FullScreenAction
