/*
 * Stores and reads TvShowEpisode rows in tb_episode for TvEpisodeDao. Writes go through the
 * insertion, deletion and update adapters set up in the constructor, each in a transaction of its
 * own. The insert and update adapters share bindEntity for the thirteen columns. The three reads
 * bind their arguments to a pooled RoomSQLiteQuery and pass it to query. query rebuilds one
 * TvShowEpisode per row and converts vod_type through the same RoomConverters instance that
 * bindEntity uses for writing.
 */
package com.zenvelio.iptv.data.local.dbstore.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvelio.iptv.data.local.dbstore.converters.RoomConverters;
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TvEpisodeDao_Impl implements TvEpisodeDao {
  public final RoomDatabase __db;

  // Maps the episode's vod type to the integer kept in vod_type and back; bindEntity and query
  // share this instance.
  public final RoomConverters __roomConverters = new RoomConverters();

  public final EntityInsertionAdapter<TvShowEpisode> __insertionAdapterOfTvShowEpisode;

  public final EntityDeletionOrUpdateAdapter<TvShowEpisode> __deletionAdapterOfTvShowEpisode;

  public final EntityDeletionOrUpdateAdapter<TvShowEpisode> __updateAdapterOfTvShowEpisode;

  public TvEpisodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE lets an episode that collides with a stored row on a unique key overwrite it,
    // replacing its favorite flag and last play time as well.
    this.__insertionAdapterOfTvShowEpisode = new EntityInsertionAdapter<TvShowEpisode>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_episode` (`episodeId`,`show_id`,`season_id`,`season_number`,`episode_number`,`title`,`description`,`file_path`,`image`,`length`,`last_play_time`,`vod_type`,`favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowEpisode value) {
        bindEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfTvShowEpisode = new EntityDeletionOrUpdateAdapter<TvShowEpisode>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_episode` WHERE `episodeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowEpisode value) {
        stmt.bindLong(1, value.getEpisodeId());
      }
    };
    // Fourteen placeholders: the thirteen SET values from bindEntity, then episodeId at 14 for the
    // WHERE clause.
    this.__updateAdapterOfTvShowEpisode = new EntityDeletionOrUpdateAdapter<TvShowEpisode>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tb_episode` SET `episodeId` = ?,`show_id` = ?,`season_id` = ?,`season_number` = ?,`episode_number` = ?,`title` = ?,`description` = ?,`file_path` = ?,`image` = ?,`length` = ?,`last_play_time` = ?,`vod_type` = ?,`favorite` = ? WHERE `episodeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowEpisode value) {
        bindEntity(stmt, value);
        // Because the WHERE uses the object's own episodeId, an episode with no stored row updates
        // nothing, and the id column cannot be changed through update.
        stmt.bindLong(14, value.getEpisodeId());
      }
    };
  }

  // Positions 1 to 13 must stay aligned with both query strings above. Show id, season id, season
  // number and episode number are always bound as numbers, with no null branch.
  private void bindEntity(SupportSQLiteStatement stmt, TvShowEpisode value) {
    stmt.bindLong(1, value.getEpisodeId());
    stmt.bindLong(2, value.getShowId());
    stmt.bindLong(3, value.getSeasonId());
    stmt.bindLong(4, value.getSeasonNumber());
    stmt.bindLong(5, value.getEpisodeNumber());
    // Optional text fields and length bind SQL NULL when their getter returns null.
    if (value.getTitle() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getTitle());
    }
    if (value.getDescription() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getDescription());
    }
    if (value.getFilePath() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getFilePath());
    }
    if (value.getImage() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getImage());
    }
    if (value.getLength() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindLong(10, value.getLength());
    }
    stmt.bindLong(11, value.getLastPlayTime());
    // The converter returns a nullable Integer; a null is written as SQL NULL in vod_type.
    final Integer _tmp12 = __roomConverters.fromVodContentType(value.getVodType());
    if (_tmp12 == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindLong(12, _tmp12);
    }
    // true is stored as 1 and false as 0; query reads any nonzero value back as true.
    stmt.bindLong(13, value.getFavorite() ? 1 : 0);
  }

  @Override
  public long insert(final TvShowEpisode item) {
    // Throws when called from inside a suspending transaction. The insert then commits only if
    // insertAndReturnId returns without throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTvShowEpisode.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends TvShowEpisode> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any episode rolls back the batch;
      // returned ids follow input order.
      List<Long> _result = __insertionAdapterOfTvShowEpisode.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TvShowEpisode item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTvShowEpisode.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends TvShowEpisode> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each listed episode is removed by its episodeId, and the batch commits as a unit.
      __deletionAdapterOfTvShowEpisode.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TvShowEpisode item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTvShowEpisode.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends TvShowEpisode> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Batch updates commit together. An OR ABORT conflict on one item throws, the transaction
      // ends without commit, and the others are discarded too.
      __updateAdapterOfTvShowEpisode.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TvShowEpisode> findEpisodesForSeason(final Integer seasonId) {
    // A null seasonId turns the query into season_id = NULL, which SQL never treats as true, so
    // the result is an empty list. Otherwise the season's episodes come back lowest episode_number
    // first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_episode WHERE season_id = ? ORDER BY episode_number ASC", 1);
    if (seasonId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, seasonId);
    }
    return query(_statement);
  }

  @Override
  public List<TvShowEpisode> getAllTvShowEpisodes() {
    // No WHERE and no ORDER BY: every episode, in whatever order SQLite yields them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_episode", 0);
    return query(_statement);
  }

  @Override
  public TvShowEpisode findOne(final int episodeId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_episode WHERE episodeId = ?", 1);
    _statement.bindLong(1, episodeId);
    final List<TvShowEpisode> _result = query(_statement);
    // null when no row has this id, otherwise the first matching row.
    return _result.isEmpty() ? null : _result.get(0);
  }

  // Common reader for all three queries. The list is sized from the cursor's row count, and it is
  // always returned, empty when no rows matched.
  private List<TvShowEpisode> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by column name before the loop; a column absent from the result
      // makes this throw before any episode is built.
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
      final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
      final int _cursorIndexOfVodType = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_type");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final List<TvShowEpisode> _result = new ArrayList<TvShowEpisode>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TvShowEpisode _item = new TvShowEpisode();
        // Ids and season and episode numbers are read with getInt and no null check, mirroring
        // bindEntity, which always binds them.
        _item.setEpisodeId(_cursor.getInt(_cursorIndexOfEpisodeId));
        _item.setShowId(_cursor.getInt(_cursorIndexOfShowId));
        _item.setSeasonId(_cursor.getInt(_cursorIndexOfSeasonId));
        _item.setSeasonNumber(_cursor.getInt(_cursorIndexOfSeasonNumber));
        _item.setEpisodeNumber(_cursor.getInt(_cursorIndexOfEpisodeNumber));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        _item.setFilePath(_cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath));
        _item.setImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
        // Length goes through isNull, so a missing length stays null instead of becoming 0.
        _item.setLength(_cursor.isNull(_cursorIndexOfLength) ? null : _cursor.getInt(_cursorIndexOfLength));
        _item.setLastPlayTime(_cursor.getLong(_cursorIndexOfLastPlayTime));
        // A NULL vod_type reaches toVodContentType as null; otherwise the stored integer is
        // converted back.
        _item.setVodType(__roomConverters.toVodContentType(_cursor.isNull(_cursorIndexOfVodType) ? null : _cursor.getInt(_cursorIndexOfVodType)));
        _item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally, so a throw while mapping still frees the cursor and the
      // pooled statement.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: no converter classes have to be supplied to this implementation.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
