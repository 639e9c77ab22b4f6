/*
 * Bundles VOD groups, TV shows and movies into one value, with each list empty by default.
 */
package com.zenvelio.iptv.data.local

import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.movies.Movie
import com.zenvelio.iptv.data.models.vod.shows.TvShow

data class MoviesAndShows(
    val groups : List<VodGroup> = arrayListOf(),
    val shows : List<TvShow> = arrayListOf(),
    val movies : List<Movie> = arrayListOf()
)
