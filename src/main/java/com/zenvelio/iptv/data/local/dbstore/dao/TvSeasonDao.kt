/*
 * Declares storage operations for TV show seasons: single and batch insert, delete and update, a
 * lookup by show id and season number, and a full listing.
 */
package com.zenvelio.iptv.data.local.dbstore.dao

import androidx.room.Dao
import com.zenvelio.iptv.data.models.vod.shows.TvShowSeason

@Dao
interface TvSeasonDao {
    fun insert(item: TvShowSeason): Long
    fun insert(items: List<@JvmWildcard TvShowSeason>): List<Long>
    fun delete(item: TvShowSeason)
    fun delete(items: List<@JvmWildcard TvShowSeason>)
    fun update(item: TvShowSeason)
    fun update(items: List<@JvmWildcard TvShowSeason>)
    fun getTvSeasonBy(showId: Int, seasonNumber: Int): TvShowSeason?
    fun getAllTvSeasons(): List<TvShowSeason>?
}
