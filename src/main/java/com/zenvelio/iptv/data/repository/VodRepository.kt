/*
 * Contract for video-on-demand data, each result a DataResource with a ResourceError on failure:
 * favourites, movie and show listings, play data, TV show details by show, season and episode,
 * watched items per profile, and updates to an item's favourite flag or stored length.
 */
package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.MoviesAndShows
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.models.vod.shows.TvShowSeason
import com.zenvelio.iptv.data.remote.responses.PlaySuccess

interface VodRepository {
    suspend fun getAllFavorites(): DataResource<List<VodItem>, ResourceError>

    suspend fun getAllVodData(refresh: Boolean): DataResource<MoviesAndShows, ResourceError>

    suspend fun getPlayUrlWith(isLive: Boolean, vodId: Int): DataResource<PlaySuccess, ResourceError>

    suspend fun getTvShowBy(showId: Int): DataResource<TvShow, ResourceError>

    /**
     * Asking for the episodes of one season returns that season, not a bare episode list.
     */
    suspend fun getTvShowEpisodesBy(showId: Int, seasonId: Int): DataResource<TvShowSeason, ResourceError>

    suspend fun getTvShowSeasonsBy(showId: Int): DataResource<List<TvShowSeason>, ResourceError>

    /**
     * The group comes back with its items, so results of concurrent requests can be matched to
     * their groups.
     */
    suspend fun getVodItemsFor(group: VodGroup): DataResource<Pair<VodGroup, List<VodItem>>, ResourceError>

    suspend fun getVodMovies(showAll: Boolean): DataResource<List<VodItem>, ResourceError>

    suspend fun getWatchedVodMovieItems(profileId:String): DataResource<List<VodItem>, ResourceError>

    suspend fun updateEpisode(episode: TvShowEpisode): DataResource<TvShowEpisode, ResourceError>

    /**
     * Both updates take a VodContentType with the id and return the changed VodItem.
     */
    suspend fun updateFavorite(isFavorite: Boolean, itemId: Int, type: VodContentType): DataResource<VodItem, ResourceError>

    suspend fun updateLength(length: Long, itemId: Int, type: VodContentType): DataResource<VodItem, ResourceError>
}
