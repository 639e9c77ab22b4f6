/*
 * Declares storage operations for TV shows: single and batch insert, delete and update, a lookup
 * by nullable id, and several list reads, one of which returns shows paired with their seasons.
 */
package com.zenvelio.iptv.data.local.dbstore.dao

import androidx.room.Dao
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowWithSeasons

@Dao
interface TvShowDao {
    fun insert(item: TvShow): Long
    fun insert(items: List<@JvmWildcard TvShow>): List<Long>
    fun delete(item: TvShow)
    fun delete(items: List<@JvmWildcard TvShow>)
    fun update(item: TvShow)
    fun update(items: List<@JvmWildcard TvShow>)
    fun findOne(id: Int?): TvShow?
    fun getAllShows(): List<TvShow>?
    fun findTvShowsInWatch(): List<TvShow>?
    fun getShowWithSeasons(): List<TvShowWithSeasons>?
    fun getFavorites(): List<TvShow>?
    fun getShowsByGroup(group: String?): List<TvShow>?
}
