/*
 * Three mutable lists of promos and stream items, each empty by default.
 */
package com.zenvelio.iptv.data.models.home

data class HomeData(
    val promoList: MutableList<HomeItemPromo> = arrayListOf(),
    val streamMovieList: MutableList<HomeItemStream> = arrayListOf(),
    val streamShowList: MutableList<HomeItemStream> = arrayListOf()
)
