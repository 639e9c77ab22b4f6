/*
 * Sent by the top bar's toggle when tapped while the EPG icon shows.
 */
package com.zenvelio.iptv.front.channels.landscape

internal object SetEpgAndUpdate : FullScreenAction()
