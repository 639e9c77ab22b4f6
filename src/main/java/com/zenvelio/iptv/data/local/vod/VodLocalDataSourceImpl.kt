/*
 * Keeps the local video-on-demand catalog (groups, movies, shows, seasons and episodes) in five
 * DAOs from ChannelsDatabase and serves it wrapped in DataResource. Read methods turn a null DAO
 * list into an empty list. parseAndStoreData is the refresh path. It parses the downloaded JSON
 * and writes the new rows. It then deletes stored rows the feed no longer contains and copies
 * favorite and lastPlayTime back from snapshots taken before the writes. The update methods change
 * one row and return it, and the lastPlayTime they set is what the watched lists and the refresh
 * snapshots filter on.
 */
package com.zenvelio.iptv.data.local.vod

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.MoviesAndShows
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.dbstore.ChannelsDatabase
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.models.vod.shows.TvShowSeason

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

class VodLocalDataSourceImpl(channelsDatabase: ChannelsDatabase) : VodLocalDataSource {

    private val movieDao =  channelsDatabase.getMovieDao()
    private val tvShowDao =  channelsDatabase.getTvShowDao()
    private val vodGroupDao =  channelsDatabase.getVodGroupDao()
    private val tvEpisodeDao =  channelsDatabase.getTvEpisodeDao()
    private val tvSeasonDao =  channelsDatabase.getTvSeasonDao()
    private val jsonParser = VodJsonParser()

    override suspend fun getAllVodMovieItems(adult : Boolean): DataResource<List<VodItem>, ResourceError> {
        // When adult is false, rows whose group matches the ADULT category's received string are
        // excluded in the query itself.
        val movieItems = if(adult) movieDao.getAllMovies() else movieDao.getAllMoviesBut(VodGroupCategory.ADULT.toReceivedString())
        val vodItems = movieItems?.map { it.vodItem } ?: listOf()
        return DataResource.Success(vodItems)
    }

    override suspend fun getWatchedVodItems(adult: String): DataResource<List<VodItem>, ResourceError> {
        // Only movies are checked against ADULT; shows pass unfiltered, and the result lists every
        // movie before any show.
        val movieItems = movieDao.findMoviesInWatch()?.filter { it.vodGroupCategory != VodGroupCategory.ADULT }?.map { it.vodItem } ?: listOf()
        val tvShows = tvShowDao.findTvShowsInWatch()?.map { it.vodItem }
        val vodItems : MutableList<VodItem> = (tvShows ?: listOf()).toMutableList()
        return DataResource.Success(movieItems + vodItems)
    }

    override suspend fun getFavoriteVodItems(): DataResource<List<VodItem>, ResourceError> {
        val movieItems = movieDao.getFavorites()?.filter { it.vodGroupCategory != VodGroupCategory.ADULT }?.map { it.vodItem } ?: listOf()
        val tvShows = tvShowDao.getFavorites()?.map { it.vodItem }
        // Only the shows are sorted by title; movies keep DAO order and still come first.
        val vodItems = (tvShows ?: listOf()).sortedBy { it.title }
        return DataResource.Success(movieItems + vodItems)
    }

    override suspend fun getTvShowBy(showId: Int): DataResource<TvShow, ResourceError> {
        val tvShow: TvShow? = withContext(Dispatchers.Default) {
            val show = tvShowDao.findOne(showId)
            // A showId of 0 is not treated as a real show, so that record is returned as-is
            // without loading seasons.
            if (show != null && show.showId != 0) {
                // Seasons are matched by showId in the full show-with-seasons list; a null list
                // leaves an empty season list.
                show.tvShowSeasons =
                    tvShowDao.getShowWithSeasons()?.first { it.tvShow.showId == show.showId }
                        ?.tvShowSeasons ?: arrayListOf()
                return@withContext show
            }
            show
        }
        // Only a null record from findOne becomes UnknownError; a zero-id record is still Success.
        return if (tvShow != null) DataResource.Success(tvShow) else DataResource.UnknownError(error = Exception("tv show is null"))
    }

    override suspend fun getTvShowEpisodesBy(showId: Int, seasonNumber: Int): DataResource<TvShowSeason, ResourceError> {
        val tvShow = withContext(Dispatchers.Default) {
            val season = tvSeasonDao.getTvSeasonBy(showId,seasonNumber)
            // A missing season passes a null id here, and the result is dropped because season
            // stays null and the error branch is taken.
            val episodes = tvEpisodeDao.findEpisodesForSeason(season?.seasonId)
            season?.tvShowEpisodes = episodes ?: arrayListOf()
            return@withContext season
        }
       return if (tvShow != null) DataResource.Success(tvShow) else DataResource.UnknownError(error = Exception("tv show is null"))
    }

    override suspend fun getTvShowSeasonsBy(showId: Int): DataResource<List<TvShowSeason>, ResourceError> {
        val season : List<TvShowSeason>? = withContext(Dispatchers.Default) {
            // A null list or a show missing from the list gives the error result.
            val season = tvShowDao.getShowWithSeasons()?.firstOrNull { it.tvShow.showId == showId }?.tvShowSeasons
            return@withContext season
        }
        // Episodes load with one query per season, after leaving the Default dispatcher.
        season?.forEach {
            it.tvShowEpisodes = tvEpisodeDao.findEpisodesForSeason(it.seasonId) ?: arrayListOf()
        }
        return season?.let { DataResource.Success(it) } ?: DataResource.UnknownError(error = Exception("tv show is null"))
    }

    override suspend fun getVodItemsFor(vodGroup: VodGroup): DataResource<Pair<VodGroup, List<VodItem>>, ResourceError> {
        // A known content type picks the DAO, and the category string only filters within it; for
        // example, a TV_SHOWS group with FOREIGN_SHOWS queries shows by that category's string.
        val items = if (vodGroup.vodContentType != null && vodGroup.vodContentType != VodContentType.UNKNOWN) {
            when (vodGroup.vodContentType) {
                VodContentType.TV_SHOWS -> tvShowDao.getShowsByGroup(vodGroup.vodGroupCategory.toReceivedString())
                    ?.map { it.vodItem } ?: listOf()
                VodContentType.MOVIES -> movieDao.getMoviesByGroup(vodGroup.vodGroupCategory.toReceivedString())
                    ?.map { it.vodItem } ?: listOf()
                else -> listOf()
            }
        } else {
            // Without a content type, the group category decides between movies and shows
            when (vodGroup.vodGroupCategory) {
                VodGroupCategory.DOMESTIC_SHOWS, VodGroupCategory.FOREIGN_SHOWS -> tvShowDao.getShowsByGroup(vodGroup.vodGroupCategory.toReceivedString())?.map { it.vodItem } ?: listOf()
                // ADULT routes to movies here; any other category gives an empty list, still
                // returned as Success.
                VodGroupCategory.DOMESTIC, VodGroupCategory.ADULT, VodGroupCategory.FOREIGN -> movieDao.getMoviesByGroup(vodGroup.vodGroupCategory.toReceivedString())?.map { it.vodItem } ?: listOf()
                else ->  listOf()
            }
        }
        // The group is echoed back with its items so the caller can pair results with the request.
        return DataResource.Success(Pair(vodGroup, items))
    }

    override suspend fun parseAndStoreData(body: ResponseBody): DataResource<MoviesAndShows, ResourceError> {
        // The whole body is read into memory on the IO dispatcher; the parsed triple holds groups,
        // movies, and a list of per-show (shows, seasons, episodes) triples.
        val result = withContext(Dispatchers.IO) { jsonParser.parse(body.string()) }

        vodGroupDao.insert(result.first)
        // This snapshot is taken before inserting, so the favorite and lastPlayTime kept are the
        // ones stored before the new rows are written.
        val allMovies = movieDao.getAllMovies()?.toList() ?: listOf()
        val inWatchMovies = allMovies.filter { it.lastPlayTime > 0 || it.favorite }
        if(!result.second.isNullOrEmpty()) {
            movieDao.insert(result.second!!)
        }

        // Stored movies that are no longer delivered get removed
        if (allMovies.isNotEmpty()) {
            // If the feed carries no movies, remoteMovies is empty and every stored movie is
            // deleted; shows, seasons and episodes are only pruned when the feed has some.
            val remoteMovies = result.second?.map { it.movieId } ?: listOf()
            val missingItems = allMovies.filter { !remoteMovies.contains(it.movieId) }
            movieDao.delete(missingItems)
        }

        // Favorite and playback state survive the refresh
        if (inWatchMovies.isNotEmpty()) {
            // Each watched movie is re-read after the insert and delete; one deleted above returns
            // null and is dropped, so a movie with id 7 that is missing from the feed loses its
            // state.
            val movies = inWatchMovies.map { watchedMovie ->
                val movie = movieDao.findMovieBy(watchedMovie.movieId)
                movie?.favorite = watchedMovie.favorite
                movie?.lastPlayTime = watchedMovie.lastPlayTime
                movie
            }.mapNotNull { it }
            movieDao.update(movies)
        }

        val seasons = ArrayList<TvShowSeason>()
        val shows = ArrayList<TvShow>()
        val episodes = ArrayList<TvShowEpisode>()
        // Per-show triples are flattened into three lists, and null entries or parts add nothing.
        result.third?.forEach {
            shows += it?.first ?: listOf()
            seasons += it?.second ?: listOf()
            episodes += it?.third ?: listOf()
        }
        val allTvShows = tvShowDao.getAllShows() ?: listOf()
        val tvShowsInWatch = allTvShows.filter { it.lastPlayTime > 0 || it.favorite }
        if(!shows.isNullOrEmpty()) tvShowDao.insert(shows)
        // Requiring non-empty remote shows means an empty show feed keeps every stored show.
        if(shows.isNotEmpty() && allTvShows.isNotEmpty()) {
            val remoteShows = shows.map { it.showId }
            val missingItems = allTvShows.filter { remoteShows.contains(it.showId) == false }
            tvShowDao.delete(missingItems)
        }
        if(tvShowsInWatch.isNotEmpty()) {
           val tvShows = tvShowsInWatch.map { watchedShow ->
               val show = tvShowDao.findOne(watchedShow.showId)
               show?.favorite = watchedShow.favorite
               show?.lastPlayTime = watchedShow.lastPlayTime
               show
           }.mapNotNull { it }
        tvShowDao.update(tvShows)
        }

        val allTvShowsSeasons = tvSeasonDao.getAllTvSeasons() ?: listOf()
        if(allTvShowsSeasons.isNotEmpty() && seasons.isNotEmpty()) {
            // Stale seasons are found by whole-object equality rather than by id and are deleted
            // before the insert, unlike the other tables.
            val missingItems = allTvShowsSeasons.filter { seasons.contains(it) == false }
            tvSeasonDao.delete(missingItems)
        }
        if(!seasons.isNullOrEmpty()) tvSeasonDao.insert(seasons)

        val savedEpisodes = tvEpisodeDao.getAllTvShowEpisodes() ?: listOf()
        // As with movies and shows, episode state is captured before the insert so it can be
        // written back afterwards.
        val savedEpisodeWithState = savedEpisodes.filter { it.lastPlayTime > 0 || it.favorite }
        if(!episodes.isNullOrEmpty()) tvEpisodeDao.insert(episodes)

        if(savedEpisodes.isNotEmpty() && episodes.isNotEmpty()) {
            val remoteEpisodes = episodes.map { it.episodeId }
            // Episodes are compared by episodeId; an empty remote episode list skips this step, so
            // nothing is deleted.
            val missingItems = savedEpisodes.filter { remoteEpisodes.contains(it.episodeId) == false }
            tvEpisodeDao.delete(missingItems)
        }

        if(savedEpisodeWithState.isNotEmpty()) {
            val dbEpisodes = savedEpisodeWithState.map { savedEpisode ->
                val episode = tvEpisodeDao.findOne(savedEpisode.episodeId)
                episode?.favorite = savedEpisode.favorite
                episode?.lastPlayTime = savedEpisode.lastPlayTime
                episode
            }.mapNotNull { it }
        tvEpisodeDao.update(dbEpisodes)
        }

        // The result reflects the database after all writes, but covers only groups, shows and
        // movies, not seasons or episodes.
        val vodGroups = vodGroupDao.getAllGroups() ?: listOf()
        val dbShows = tvShowDao.getAllShows() ?: listOf()
        val dbMovies = movieDao.getAllMovies() ?: listOf()

        return DataResource.Success(MoviesAndShows(vodGroups, dbShows, dbMovies))
    }

    override suspend fun updateEpisode(tvShowEpisode: TvShowEpisode): DataResource<TvShowEpisode, ResourceError> {
        tvEpisodeDao.update(tvShowEpisode)
        // Reading back after the update returns the stored row, and a missing row gives
        // UnknownError.
        val episode = tvEpisodeDao.findOne(tvShowEpisode.episodeId)
        return if(episode != null) DataResource.Success(episode) else DataResource.UnknownError(error = NullPointerException("episode is null"))
    }

    /**
     * Only MOVIES and TV_SHOWS are handled; any other type, like a missing row, returns the same
     * Error.
     */
    override suspend fun updateFavorite(favorite: Boolean,itemId: Int, vodType: VodContentType): DataResource<VodItem, ResourceError> {
        return if (vodType == VodContentType.MOVIES) {
            val movie = movieDao.findMovieBy(itemId)
            if (movie != null) {
                movie.favorite = favorite
                movieDao.update(movie)
                DataResource.Success(movie.vodItem)
            } else
                DataResource.Error(
                    body = ResourceError("Update failed, vod resource null")
                )
        } else if (vodType == VodContentType.TV_SHOWS) {
            val tvShow = tvShowDao.findOne(itemId)
            if (tvShow != null) {
                tvShow.favorite = favorite
                tvShowDao.update(tvShow)
                DataResource.Success(tvShow.vodItem)
            } else
                DataResource.Error(
                    body = ResourceError("Update failed, vod resource null")
                )
        } else DataResource.Error(
            body = ResourceError("Update failed, vod resource null")
        )
    }

    /**
     * The length is stored as lastPlayTime, so any value above 0 puts the item in the watched list
     * and preserves its state across refreshes.
     */
    override suspend fun updateLength(
        length: Long,
        itemId: Int,
        vodType: VodContentType
    ): DataResource<VodItem, ResourceError> {
       return if (vodType == VodContentType.MOVIES) {
            val movie = movieDao.findMovieBy(itemId)
            if (movie != null) {
                movie.lastPlayTime = length
                movieDao.update(movie)
                DataResource.Success(movie.vodItem)
            } else
                DataResource.Error(
                    body = ResourceError("Update failed, vod resource null")
                )
        } else if (vodType == VodContentType.TV_SHOWS) {
            val tvShow = tvShowDao.findOne(itemId)
            if (tvShow != null) {
                tvShow.lastPlayTime = length
                tvShowDao.update(tvShow)
                DataResource.Success(tvShow.vodItem)
            } else
                DataResource.Error(
                    body = ResourceError("Update failed, vod resource null")
                )
        } else DataResource.Error(
            body = ResourceError("Update failed, vod resource null")
        )
    }
}
