/*
 * Implements the season DAO on a RoomDatabase through three statement adapters built once in the
 * constructor. Insert and update share bindEntity, so both write the same eight columns in the
 * same order. Every write runs in its own transaction, which commits only when the adapter call
 * returns normally. Both reads go through query, which maps cursor rows back to TvShowSeason
 * objects, and every method first asserts that no suspending transaction is active.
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
import com.zenvelio.iptv.data.models.vod.shows.TvShowSeason;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TvSeasonDao_Impl implements TvSeasonDao {
  // Database that all adapters and queries run against, and the source of transaction control.
  public final RoomDatabase __db;

  public final RoomConverters __roomConverters = new RoomConverters();

  public final EntityInsertionAdapter<TvShowSeason> __insertionAdapterOfTvShowSeason;

  public final EntityDeletionOrUpdateAdapter<TvShowSeason> __deletionAdapterOfTvShowSeason;

  public final EntityDeletionOrUpdateAdapter<TvShowSeason> __updateAdapterOfTvShowSeason;

  public TvSeasonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes SQLite delete a row that conflicts on a unique or primary key and
    // insert the new one, so writing a stored season again overwrites it instead of failing.
    this.__insertionAdapterOfTvShowSeason = new EntityInsertionAdapter<TvShowSeason>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_season` (`seasonId`,`show_id`,`season_number`,`season_image`,`episodes_count`,`trailer_link`,`vod_type`,`favorite`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowSeason value) {
        bindEntity(stmt, value);
      }
    };
    // Only the seasonId of the passed season is used to find the row to delete.
    this.__deletionAdapterOfTvShowSeason = new EntityDeletionOrUpdateAdapter<TvShowSeason>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_season` WHERE `seasonId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowSeason value) {
        stmt.bindLong(1, value.getSeasonId());
      }
    };
    this.__updateAdapterOfTvShowSeason = new EntityDeletionOrUpdateAdapter<TvShowSeason>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation; placeholders 1 to 8 take
        // the new values and placeholder 9 takes the key.
        return "UPDATE OR ABORT `tb_season` SET `seasonId` = ?,`show_id` = ?,`season_number` = ?,`season_image` = ?,`episodes_count` = ?,`trailer_link` = ?,`vod_type` = ?,`favorite` = ? WHERE `seasonId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowSeason value) {
        bindEntity(stmt, value);
        // Bound from the same seasonId as placeholder 1, so the id column is rewritten to its
        // existing value and the WHERE clause finds the row.
        stmt.bindLong(9, value.getSeasonId());
      }
    };
  }

  // Binds placeholders 1 to 8 in the column order of both INSERT and UPDATE SET; nullable values
  // get bindNull, so every placeholder gets a value on each call.
  private void bindEntity(SupportSQLiteStatement stmt, TvShowSeason value) {
    stmt.bindLong(1, value.getSeasonId());
    stmt.bindLong(2, value.getShowId());
    stmt.bindLong(3, value.getSeasonNumber());
    if (value.getSeasonImage() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getSeasonImage());
    }
    if (value.getEpisodesCount() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, value.getEpisodesCount());
    }
    if (value.getTrailerLink() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getTrailerLink());
    }
    final Integer _tmp7 = __roomConverters.fromVodContentType(value.getVodType());
    if (_tmp7 == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, _tmp7);
    }
    // SQLite has no boolean type, so favorite is stored as 1 or 0.
    stmt.bindLong(8, value.getFavorite() ? 1 : 0);
  }

  @Override
  public long insert(final TvShowSeason item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTvShowSeason.insertAndReturnId(item);
      // Reached only if the adapter did not throw; otherwise endTransaction in the finally block
      // rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All items go in one transaction, so either every row is written or none is; the ids come back
  // in list order.
  @Override
  public List<Long> insert(final List<? extends TvShowSeason> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTvShowSeason.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TvShowSeason item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count that handle returns is dropped, so deleting a season that is not
      // stored completes without error.
      __deletionAdapterOfTvShowSeason.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends TvShowSeason> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTvShowSeason.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TvShowSeason item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this seasonId, nothing changes and no error is raised.
      __updateAdapterOfTvShowSeason.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends TvShowSeason> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTvShowSeason.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TvShowSeason getTvSeasonBy(final int showId, final int seasonNumber) {
    // For showId 12 and seasonNumber 3, the query binds 12 to the first placeholder and 3 to the
    // second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_season WHERE show_id = ? AND season_number = ?", 2);
    _statement.bindLong(1, showId);
    _statement.bindLong(2, seasonNumber);
    final List<TvShowSeason> _result = query(_statement);
    // The query has no ORDER BY, so when several rows match, it does not fix which one comes
    // first; no match gives null.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<TvShowSeason> getAllTvSeasons() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_season", 0);
    // Returns an empty list, not null, when the table has no rows.
    return query(_statement);
  }

  // Maps every row of the given statement to a TvShowSeason; the finally block closes the cursor
  // and releases the statement even when mapping throws.
  private List<TvShowSeason> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up once by name; a missing column throws here before any row is read.
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
      final int _cursorIndexOfSeasonImage = CursorUtil.getColumnIndexOrThrow(_cursor, "season_image");
      final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes_count");
      final int _cursorIndexOfTrailerLink = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer_link");
      final int _cursorIndexOfVodType = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_type");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final List<TvShowSeason> _result = new ArrayList<TvShowSeason>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TvShowSeason _item = new TvShowSeason();
        _item.setSeasonId(_cursor.getInt(_cursorIndexOfSeasonId));
        _item.setShowId(_cursor.getInt(_cursorIndexOfShowId));
        _item.setSeasonNumber(_cursor.getInt(_cursorIndexOfSeasonNumber));
        // Nullable columns are checked with isNull first, so an SQL NULL stays null instead of
        // being read as a string or number.
        _item.setSeasonImage(_cursor.isNull(_cursorIndexOfSeasonImage) ? null : _cursor.getString(_cursorIndexOfSeasonImage));
        _item.setEpisodesCount(_cursor.isNull(_cursorIndexOfEpisodesCount) ? null : _cursor.getInt(_cursorIndexOfEpisodesCount));
        _item.setTrailerLink(_cursor.isNull(_cursorIndexOfTrailerLink) ? null : _cursor.getString(_cursorIndexOfTrailerLink));
        _item.setVodType(__roomConverters.toVodContentType(_cursor.isNull(_cursorIndexOfVodType) ? null : _cursor.getInt(_cursorIndexOfVodType)));
        // Any nonzero value reads as true, which matches the 1 or 0 written by bindEntity.
        _item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists no converters to be supplied from outside, because RoomConverters is created directly in
  // a field of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
