/*
 * Serves video-on-demand data by moving each call onto the injected IO dispatcher and then either
 * delegating to the local data source or calling the network source. The two network calls map
 * every NetworkResponse variant to a DataResource error, or to a success built from the response
 * body. A successful vod-groups fetch is handed to the local source to parse and store. A
 * successful play request turns the returned URL into an HLS media source through the helper.
 * Every other method returns the local source's result unchanged.
 */
package com.zenvelio.iptv.data.repository

import android.net.Uri
import com.zenvelio.iptv.data.DataExoHelper
import com.zenvelio.iptv.data.dispatchers.AppDispatchers
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.MoviesAndShows
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.vod.VodLocalDataSource
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.models.vod.shows.TvShowSeason
import com.zenvelio.iptv.data.remote.api.NetworkDataSource
import com.zenvelio.iptv.data.remote.basic.NetworkResponse
import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.data.remote.responses.PlaySuccess
import com.soltetia.sdk.Peer5Sdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; all data lives behind the injected sources, and the injected
 * dispatchers choose the IO thread pool.
 */
class VodRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val dataSource: VodLocalDataSource,
    private val networkDataSource: NetworkDataSource,
    private val exoHelper: DataExoHelper
) : VodRepository {
    override suspend fun getAllFavorites(): DataResource<List<VodItem>, ResourceError> =
        withContext(dispatchers.io) {
            dataSource.getFavoriteVodItems()
        }


    /**
     * The refresh flag is forwarded unchanged, so its effect is decided by the network source.
     * Only a Success reaches parseAndStoreData, so a failed fetch never calls the local store.
     * ApiError keeps the HTTP code as well as the body's message and server code.
     */
    override suspend fun getAllVodData(refresh: Boolean): DataResource<MoviesAndShows, ResourceError> =
        withContext(dispatchers.io) {
            when (val response = networkDataSource.getVodGroups(refresh)) {
                is NetworkResponse.ApiError -> DataResource.Error(
                    ResourceError(response.body.error?.message, response.body.error?.serverErrorCode), response.code
                )
                is NetworkResponse.NetworkError -> DataResource.Error(ResourceError(response.error.message))
                is NetworkResponse.Success -> dataSource.parseAndStoreData(response.body)
                is NetworkResponse.UnknownError -> DataResource.Error(ResourceError(response.error?.message))
            }
        }


    /**
     * isLive is never sent to the network; it is only copied into the returned PlaySuccess.
     */
    override suspend fun getPlayUrlWith(isLive: Boolean, vodId: Int): DataResource<PlaySuccess, ResourceError> =
        withContext(dispatchers.io) {

            when (val response =
                networkDataSource.getVodPlayResponse(vodId)) {
                is NetworkResponse.ApiError -> DataResource.Error(
                    ResourceError(response.body.error?.message, response.body.error?.serverErrorCode), response.code
                )
                is NetworkResponse.NetworkError -> DataResource.Error(ResourceError(response.error.message))
                is NetworkResponse.Success -> {
                    // Inside apply, message and messageCode refer to the body's error object, so
                    // this block runs only when the body carries an error.
                    response.body.error?.apply {
                        // An error counts as fatal only when no URL came back. With an error and a
                        // non-empty URL, the call still succeeds and passes the error along in
                        // PlaySuccess.
                        if (response.body.url == "") {
                            // messageCode is looked up by its number; an unknown number gives a null
                            // error code.
                            return@withContext DataResource.Error(ResourceError(message, ErrorCode.valueOf(messageCode)))
                        }
                    }
                    // The body URL goes through the SDK's stream-URL call before parsing, so
                    // playback uses that converted address.
                    val uri = Uri.parse(
                        Peer5Sdk.getPeer5StreamUrl(response.body.url)
                    )
                        ?: return@withContext DataResource.UnknownError(NullPointerException("uri is null"))

                    // Building the media source is switched to the Default dispatcher, which is
                    // meant for CPU work, rather than staying on IO; the outer IO context resumes
                    // afterwards.
                    val mediaSource = withContext(Dispatchers.Default) { exoHelper.hlsMediaSource(uri) }
                    // The result keeps the original body URL, not the converted one used for the
                    // media source.
                    DataResource.Success(PlaySuccess(isLive, response.body.url, null, mediaSource, response.body.error))
                }
                is NetworkResponse.UnknownError -> DataResource.Error(ResourceError(response.error?.message))
            }
        }


    override suspend fun getTvShowBy(showId: Int): DataResource<TvShow, ResourceError> =
        withContext(dispatchers.io) {

            dataSource.getTvShowBy(showId)
        }

    /**
     * Returns one season, picked by seasonId within the show, rather than a list.
     */
    override suspend fun getTvShowEpisodesBy(showId: Int, seasonId: Int): DataResource<TvShowSeason, ResourceError> =
        withContext(dispatchers.io) {
            dataSource.getTvShowEpisodesBy(showId, seasonId)
        }


    override suspend fun getTvShowSeasonsBy(showId: Int): DataResource<List<TvShowSeason>, ResourceError> =
        withContext(dispatchers.io) {
            dataSource.getTvShowSeasonsBy(showId)
        }


    override suspend fun getVodItemsFor(group: VodGroup): DataResource<Pair<VodGroup, List<VodItem>>, ResourceError> =
        withContext(dispatchers.io) { dataSource.getVodItemsFor(group) }

    override suspend fun getVodMovies(showAll: Boolean): DataResource<List<VodItem>, ResourceError> =
        withContext(dispatchers.io) {
            dataSource.getAllVodMovieItems(showAll)
        }

    /**
     * Watched items are looked up per profile, so each profileId sees its own history.
     */
    override suspend fun getWatchedVodMovieItems(profileId:String): DataResource<List<VodItem>, ResourceError> =
        withContext(dispatchers.io) {
            dataSource.getWatchedVodItems(profileId)
        }


    override suspend fun updateEpisode(episode: TvShowEpisode): DataResource<TvShowEpisode, ResourceError> =
        withContext(dispatchers.io) {
            dataSource.updateEpisode(episode)
        }


    /**
     * The favorite flag is written by item id and content type, and the updated item is returned.
     */
    override suspend fun updateFavorite(
        isFavorite: Boolean,
        itemId: Int,
        type: VodContentType
    ): DataResource<VodItem, ResourceError> =
        withContext(dispatchers.io) {
            dataSource.updateFavorite(isFavorite, itemId, type)
        }


    override suspend fun updateLength(length: Long, itemId: Int, type: VodContentType): DataResource<VodItem, ResourceError> =

        withContext(dispatchers.io) {
            dataSource.updateLength(length, itemId, type)
        }
}
