/*
 * A FullScreenAction carrying one boolean, compared by value as a data class.
 */
package com.zenvelio.iptv.front.channels.landscape

data class AddToFavourites(val addToFavourites: Boolean) : FullScreenAction()
