/*
 * Declares persistence calls for TvShowEpisode rows. It can insert, delete or update one episode
 * or a list, and inserts return row ids. Its reads return a season's episodes by nullable season
 * id, every episode, or one episode by id.
 */
package com.zenvelio.iptv.data.local.dbstore.dao

import androidx.room.Dao
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode

@Dao
interface TvEpisodeDao {
    fun insert(item: TvShowEpisode): Long
    fun insert(items: List<@JvmWildcard TvShowEpisode>): List<Long>
    fun delete(item: TvShowEpisode)
    fun delete(items: List<@JvmWildcard TvShowEpisode>)
    fun update(item: TvShowEpisode)
    fun update(items: List<@JvmWildcard TvShowEpisode>)
    fun findEpisodesForSeason(seasonId: Int?): List<TvShowEpisode>?
    fun getAllTvShowEpisodes(): List<TvShowEpisode>?
    fun findOne(episodeId: Int): TvShowEpisode?
}
