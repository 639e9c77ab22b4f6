/*
 * Implements ChannelsDatabase for Room: it creates and drops the schema, wires up invalidation
 * tracking, empties every table on request and hands out DAOs. Opening goes through
 * createOpenHelper. Its RoomOpenHelper delegate builds all tables on a new file and records
 * IDENTITY_HASH, then on each open stores the SQLite handle and starts the invalidation tracker
 * before user callbacks run. dropAllTables, clearAllTables and the tracker all share TABLES, so
 * all three cover the same eleven tables. Each DAO is built once, on first request, under a lock
 * on this database.
 */
package com.zenvelio.iptv.data.local.dbstore;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenvelio.iptv.data.local.dbstore.dao.ChannelDao;
import com.zenvelio.iptv.data.local.dbstore.dao.ChannelDao_Impl;
import com.zenvelio.iptv.data.local.dbstore.dao.ChannelEpgProgrammeDao;
import com.zenvelio.iptv.data.local.dbstore.dao.ChannelEpgProgrammeDao_Impl;
import com.zenvelio.iptv.data.local.dbstore.dao.ChannelEpgSyncDataDao;
import com.zenvelio.iptv.data.local.dbstore.dao.ChannelEpgSyncDataDao_Impl;
import com.zenvelio.iptv.data.local.dbstore.dao.ChannelFavoritesDao;
import com.zenvelio.iptv.data.local.dbstore.dao.ChannelFavoritesDao_Impl;
import com.zenvelio.iptv.data.local.dbstore.dao.ChannelGroupsDao;
import com.zenvelio.iptv.data.local.dbstore.dao.ChannelGroupsDao_Impl;
import com.zenvelio.iptv.data.local.dbstore.dao.MovieDao;
import com.zenvelio.iptv.data.local.dbstore.dao.MovieDao_Impl;
import com.zenvelio.iptv.data.local.dbstore.dao.ShowFavoritesDao;
import com.zenvelio.iptv.data.local.dbstore.dao.ShowFavoritesDao_Impl;
import com.zenvelio.iptv.data.local.dbstore.dao.TvEpisodeDao;
import com.zenvelio.iptv.data.local.dbstore.dao.TvEpisodeDao_Impl;
import com.zenvelio.iptv.data.local.dbstore.dao.TvSeasonDao;
import com.zenvelio.iptv.data.local.dbstore.dao.TvSeasonDao_Impl;
import com.zenvelio.iptv.data.local.dbstore.dao.TvShowDao;
import com.zenvelio.iptv.data.local.dbstore.dao.TvShowDao_Impl;
import com.zenvelio.iptv.data.local.dbstore.dao.VodGroupDao;
import com.zenvelio.iptv.data.local.dbstore.dao.VodGroupDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelsDatabase_Impl extends ChannelsDatabase {
  // Lists every table in creation order. dropAllTables, clearAllTables and the invalidation
  // tracker all iterate this array, so a new entity table has to be listed here as well as created
  // in createAllTables.
  private static final String[] TABLES = {"tb_channels", "tb_channel_groups", "tb_channel_epg", "tb_channel_epg_sync",
      "tb_favorite_channels", "tb_favorite_show", "tb_vod_groups", "tb_movie", "tb_tv_show", "tb_season", "tb_episode"};

  // Each DAO field is volatile, so the unlocked first read in its getter sees a fully constructed
  // instance once another thread has published it under the lock.
  private volatile ChannelDao _channelDao;

  private volatile ChannelGroupsDao _channelGroupsDao;

  private volatile ChannelFavoritesDao _channelFavoritesDao;

  private volatile ChannelEpgProgrammeDao _channelEpgProgrammeDao;

  private volatile ChannelEpgSyncDataDao _channelEpgSyncDataDao;

  private volatile MovieDao _movieDao;

  private volatile TvShowDao _tvShowDao;

  private volatile VodGroupDao _vodGroupDao;

  private volatile TvEpisodeDao _tvEpisodeDao;

  private volatile TvSeasonDao _tvSeasonDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version. The same IDENTITY_HASH is passed twice so
    // that RoomOpenHelper can compare it with the value stored in an existing file when opening
    // it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Channels are keyed by the pair (id, groupId), so one channel id can have a row in
        // several groups. The epgProvided and favorite flags are stored as 0 or 1 integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_channels` (`id` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT, `iconUrlDark` TEXT, `epgProvided` INTEGER NOT NULL, `maxDelay` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`id`, `groupId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_channel_groups` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `group_type` INTEGER, PRIMARY KEY(`id`))");
        // Every programme column except channelId may be NULL, including id. Because id is the
        // table's single INTEGER primary key, SQLite treats it as the rowid and assigns a fresh
        // value when NULL is inserted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_channel_epg` (`id` INTEGER, `contentId` INTEGER, `title` TEXT, `start` INTEGER, `stop` INTEGER, `desc` TEXT, `channelName` TEXT, `channelId` INTEGER NOT NULL, `home_group` TEXT, `home_group_order` TEXT, `image` TEXT, `imageBig` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_channel_epg_sync` (`channelId` INTEGER NOT NULL, `channelName` TEXT, `synced` INTEGER, PRIMARY KEY(`channelId`))");
        // Channel favorites use the same two-part key shape as tb_channels: a channel id together
        // with a group id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_favorite_channels` (`channelId` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `group_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_favorite_show` (`showId` INTEGER NOT NULL, PRIMARY KEY(`showId`))");
        // VOD groups are keyed by the category text that RoomConverters produces with
        // toReceivedString; group_type and group_category are nullable integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_vod_groups` (`vodGroupCategory` TEXT NOT NULL, `group_type` INTEGER, `group_category` INTEGER, PRIMARY KEY(`vodGroupCategory`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_movie` (`movieId` INTEGER NOT NULL, `title` TEXT, `original_title` TEXT, `stream_url` TEXT, `description` TEXT, `director` TEXT, `cast` TEXT, `year` INTEGER, `rating` TEXT, `length` INTEGER, `trailer_url` TEXT, `poster_url` TEXT, `sm_poster_url` TEXT, `group_name` TEXT, `last_play_time` INTEGER NOT NULL, `age_rating` INTEGER, `home_group` TEXT, `home_position` INTEGER, `favorite` INTEGER NOT NULL, PRIMARY KEY(`movieId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_tv_show` (`showId` INTEGER NOT NULL, `title` TEXT, `original_title` TEXT, `stream_url` TEXT, `description` TEXT, `director` TEXT, `cast` TEXT, `year` INTEGER, `rating` TEXT, `trailer_url` TEXT, `poster_url` TEXT, `sm_poster_url` TEXT, `group_name` TEXT, `last_play_time` INTEGER NOT NULL, `seasons_count` INTEGER NOT NULL, `episodes_count` INTEGER NOT NULL, `age_rating` INTEGER, `home_group` TEXT, `home_position` INTEGER, `vod_type` INTEGER, `favorite` INTEGER NOT NULL, `logo_url` TEXT, PRIMARY KEY(`showId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_season` (`seasonId` INTEGER NOT NULL, `show_id` INTEGER NOT NULL, `season_number` INTEGER NOT NULL, `season_image` TEXT, `episodes_count` INTEGER, `trailer_link` TEXT, `vod_type` INTEGER, `favorite` INTEGER NOT NULL, PRIMARY KEY(`seasonId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_episode` (`episodeId` INTEGER NOT NULL, `show_id` INTEGER NOT NULL, `season_id` INTEGER NOT NULL, `season_number` INTEGER NOT NULL, `episode_number` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `file_path` TEXT, `image` TEXT, `length` INTEGER, `last_play_time` INTEGER NOT NULL, `vod_type` INTEGER, `favorite` INTEGER NOT NULL, PRIMARY KEY(`episodeId`))");
        // Creates Room's master table and stores IDENTITY_HASH in it; later opens read this stored
        // value back to decide whether the file's schema matches this code.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops tables in TABLES order; IF EXISTS keeps a partly created schema from making the
        // drop fail.
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        // Callbacks hear about the destructive migration only after every table is gone.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a brand-new file, so callbacks see the finished schema.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection first, so the database object already uses it when the
        // tracker starts and callbacks run.
        mDatabase = _db;
        // Starts invalidation tracking on this connection, so observers are told about writes to
        // the tables in TABLES.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // Combines the file name from Room's configuration with the RoomOpenHelper callback built
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory only creates the helper here; the file is opened later, when Room
    // first asks for a database.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Written into the master table by createAllTables and compared with the stored value on open;
  // it has to change whenever the CREATE statements change.
  private static final String IDENTITY_HASH = "6f1c2a9e4b7d3085c1e2f3a4b5c6d7e8";

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no views, so both view maps are empty and the tracker observes exactly the
    // TABLES entries.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, since the deletes and
    // VACUUM below block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction. If any delete throws, setTransactionSuccessful is
      // skipped and every table keeps its rows.
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even after a failed delete. A full WAL checkpoint moves
      // logged pages into the main file before the VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open; otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes it requires, which Room checks against the
    // converters it was given. ChannelDao_Impl and ChannelEpgProgrammeDao_Impl both report none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelGroupsDao.class, ChannelGroupsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelFavoritesDao.class, ChannelFavoritesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelEpgProgrammeDao.class, ChannelEpgProgrammeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelEpgSyncDataDao.class, ChannelEpgSyncDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovieDao.class, MovieDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShowFavoritesDao.class, ShowFavoritesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TvShowDao.class, TvShowDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VodGroupDao.class, VodGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TvEpisodeDao.class, TvEpisodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TvSeasonDao.class, TvSeasonDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ChannelDao getChannelDao() {
    // Uses double-checked locking. Once the DAO exists, callers take the fast path without
    // locking. The second null check under the lock stops two racing threads from each building
    // one. The other getters repeat this pattern.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          // The DAO keeps this database, so its statements run on the same connection and
          // transactions.
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public ChannelGroupsDao getChannelGroupsDao() {
    if (_channelGroupsDao != null) {
      return _channelGroupsDao;
    } else {
      synchronized(this) {
        if(_channelGroupsDao == null) {
          _channelGroupsDao = new ChannelGroupsDao_Impl(this);
        }
        return _channelGroupsDao;
      }
    }
  }

  @Override
  public ChannelFavoritesDao getFavoriteChannelDao() {
    if (_channelFavoritesDao != null) {
      return _channelFavoritesDao;
    } else {
      synchronized(this) {
        if(_channelFavoritesDao == null) {
          _channelFavoritesDao = new ChannelFavoritesDao_Impl(this);
        }
        return _channelFavoritesDao;
      }
    }
  }

  @Override
  public ChannelEpgProgrammeDao getChannelEpgProgrammeDao() {
    if (_channelEpgProgrammeDao != null) {
      return _channelEpgProgrammeDao;
    } else {
      synchronized(this) {
        if(_channelEpgProgrammeDao == null) {
          _channelEpgProgrammeDao = new ChannelEpgProgrammeDao_Impl(this);
        }
        return _channelEpgProgrammeDao;
      }
    }
  }

  @Override
  public ChannelEpgSyncDataDao getChannelEpgSyncDataDao() {
    if (_channelEpgSyncDataDao != null) {
      return _channelEpgSyncDataDao;
    } else {
      synchronized(this) {
        if(_channelEpgSyncDataDao == null) {
          _channelEpgSyncDataDao = new ChannelEpgSyncDataDao_Impl(this);
        }
        return _channelEpgSyncDataDao;
      }
    }
  }

  @Override
  public MovieDao getMovieDao() {
    if (_movieDao != null) {
      return _movieDao;
    } else {
      synchronized(this) {
        if(_movieDao == null) {
          _movieDao = new MovieDao_Impl(this);
        }
        return _movieDao;
      }
    }
  }

  @Override
  public TvShowDao getTvShowDao() {
    if (_tvShowDao != null) {
      return _tvShowDao;
    } else {
      synchronized(this) {
        if(_tvShowDao == null) {
          _tvShowDao = new TvShowDao_Impl(this);
        }
        return _tvShowDao;
      }
    }
  }

  @Override
  public VodGroupDao getVodGroupDao() {
    if (_vodGroupDao != null) {
      return _vodGroupDao;
    } else {
      synchronized(this) {
        if(_vodGroupDao == null) {
          _vodGroupDao = new VodGroupDao_Impl(this);
        }
        return _vodGroupDao;
      }
    }
  }

  @Override
  public TvEpisodeDao getTvEpisodeDao() {
    if (_tvEpisodeDao != null) {
      return _tvEpisodeDao;
    } else {
      synchronized(this) {
        if(_tvEpisodeDao == null) {
          _tvEpisodeDao = new TvEpisodeDao_Impl(this);
        }
        return _tvEpisodeDao;
      }
    }
  }

  @Override
  public TvSeasonDao getTvSeasonDao() {
    if (_tvSeasonDao != null) {
      return _tvSeasonDao;
    } else {
      synchronized(this) {
        if(_tvSeasonDao == null) {
          _tvSeasonDao = new TvSeasonDao_Impl(this);
        }
        return _tvSeasonDao;
      }
    }
  }
}
