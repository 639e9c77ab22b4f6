/*
 * Declares the Room database that keeps all channel and VOD data in one SQLite file: channels,
 * channel groups, EPG programmes and their sync records, channel and show favorites, and VOD
 * groups, movies, shows, seasons and episodes. Each abstract getter hands out one DAO and is
 * implemented by ChannelsDatabase_Impl, which builds each DAO on first request. Instances come
 * from create, which stores the database under the file name DataConst.DB_NAME.
 */
package com.zenvelio.iptv.data.local.dbstore

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zenvelio.iptv.data.DataConst
import com.zenvelio.iptv.data.local.dbstore.converters.RoomConverters
import com.zenvelio.iptv.data.local.dbstore.dao.ChannelDao
import com.zenvelio.iptv.data.local.dbstore.dao.ChannelEpgProgrammeDao
import com.zenvelio.iptv.data.local.dbstore.dao.ChannelEpgSyncDataDao
import com.zenvelio.iptv.data.local.dbstore.dao.ChannelFavoritesDao
import com.zenvelio.iptv.data.local.dbstore.dao.ChannelGroupsDao
import com.zenvelio.iptv.data.local.dbstore.dao.MovieDao
import com.zenvelio.iptv.data.local.dbstore.dao.TvEpisodeDao
import com.zenvelio.iptv.data.local.dbstore.dao.TvSeasonDao
import com.zenvelio.iptv.data.local.dbstore.dao.TvShowDao
import com.zenvelio.iptv.data.local.dbstore.dao.VodGroupDao
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelEpgSyncData
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.models.channel.FavoriteChannel
import com.zenvelio.iptv.data.models.vod.FavoriteShow
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.movies.Movie
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.models.vod.shows.TvShowSeason

/**
 * Eleven entity classes map to eleven tables. Version 1 with exportSchema false means no schema
 * file is written. Any change to an entity's columns changes the schema Room checks when it opens
 * the file, so such a change needs a higher version plus a migration or fallback.
 */
@Database(
    entities = [Channel::class, ChannelGroup::class, ChannelEpgProgramme::class, ChannelEpgSyncData::class,
        FavoriteChannel::class, FavoriteShow::class, VodGroup::class, Movie::class, TvShow::class,
        TvShowSeason::class, TvShowEpisode::class],
    version = 1,
    exportSchema = false
)
/**
 * RoomConverters lets the entities keep Date and VOD enum fields, which are stored in Long, String
 * or Int columns.
 */
@TypeConverters(RoomConverters::class)
abstract class ChannelsDatabase : RoomDatabase() {

    abstract fun getChannelDao(): ChannelDao
    abstract fun getChannelGroupsDao(): ChannelGroupsDao
    abstract fun getFavoriteChannelDao(): ChannelFavoritesDao
    abstract fun getChannelEpgProgrammeDao(): ChannelEpgProgrammeDao
    abstract fun getChannelEpgSyncDataDao(): ChannelEpgSyncDataDao
    abstract fun getMovieDao(): MovieDao
    abstract fun getTvShowDao(): TvShowDao
    abstract fun getVodGroupDao(): VodGroupDao
    abstract fun getTvEpisodeDao(): TvEpisodeDao
    abstract fun getTvSeasonDao(): TvSeasonDao

    companion object {
        /**
         * Each call builds a separate database object. The builder adds no migrations or
         * destructive fallback, and Room opens the file only on first access, not here.
         */
        fun create(context: Context): ChannelsDatabase =
            Room.databaseBuilder(context, ChannelsDatabase::class.java, DataConst.DB_NAME).build()
    }
}
