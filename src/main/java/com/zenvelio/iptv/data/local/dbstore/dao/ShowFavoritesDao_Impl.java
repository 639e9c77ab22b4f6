/*
 * Implements ShowFavoritesDao on a RoomDatabase: writes go through the three statement adapters
 * built in the constructor, while reads run SELECTs and turn each row's showId into a
 * FavoriteShow. Every write follows the same order: check that no suspending transaction is
 * active, begin a transaction, run the adapter, mark it successful, and end it in finally. If the
 * adapter throws, the success mark is skipped and the work rolls back. Reads open a cursor and
 * close it, then release the pooled query, in finally.
 */
package com.zenvelio.iptv.data.local.dbstore.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zenvelio.iptv.data.models.vod.FavoriteShow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShowFavoritesDao_Impl implements ShowFavoritesDao {
  /**
   * Shared by the adapters and every query; all methods here run against it.
   */
  public final RoomDatabase __db;

  public final ShowFavoritesDao_Impl$Inserter __insertionAdapterOfFavoriteShow;

  public final ShowFavoritesDao_Impl$Deleter __deletionAdapterOfFavoriteShow;

  public final ShowFavoritesDao_Impl$Updater __updateAdapterOfFavoriteShow;

  public ShowFavoritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Adapters are built once and reused for every call.
    this.__insertionAdapterOfFavoriteShow = new ShowFavoritesDao_Impl$Inserter(__db);
    this.__deletionAdapterOfFavoriteShow = new ShowFavoritesDao_Impl$Deleter(__db);
    this.__updateAdapterOfFavoriteShow = new ShowFavoritesDao_Impl$Updater(__db);
  }

  @Override
  public long insert(final FavoriteShow favoriteShow) {
    // Guards against mixing this blocking call with a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for this insert.
      long _result = __insertionAdapterOfFavoriteShow.insertAndReturnId(favoriteShow);
      // Without this mark, endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends FavoriteShow> favoriteShows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in input order, and the whole list commits or none of it does.
      List<Long> _result = __insertionAdapterOfFavoriteShow.insertAndReturnIdsList(favoriteShows);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteShow favoriteShows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of rows removed is dropped here; a showId that is not stored is not an error.
      __deletionAdapterOfFavoriteShow.handle(favoriteShows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends FavoriteShow> favoriteShows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One DELETE per element, all inside this transaction, so a failure part-way undoes the
      // earlier deletes.
      __deletionAdapterOfFavoriteShow.handleMultiple(favoriteShows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FavoriteShow favoriteShows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // SET and WHERE use the same id, so this can only rewrite an existing row onto itself.
      __updateAdapterOfFavoriteShow.handle(favoriteShows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends FavoriteShow> favoriteShows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are updated in one transaction, so they apply together or not at all.
      __updateAdapterOfFavoriteShow.handleMultiple(favoriteShows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FavoriteShow> getAllFavorites() {
    final String _sql = "SELECT * FROM tb_favorite_show";
    // No bind arguments; the query object comes from a shared pool and must be released.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory before use, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result lacks a showId column, so a schema mismatch fails here instead of
      // yielding wrong data.
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<FavoriteShow> _result = new ArrayList<FavoriteShow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteShow _item;
        _item = new FavoriteShow(_cursor.getInt(_cursorIndexOfShowId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Runs after the cursor is closed, even if mapping threw, and hands the query back to the
      // pool.
      _statement.release();
    }
  }

  @Override
  public FavoriteShow findBy(final int id) {
    final String _sql = "SELECT * FROM tb_favorite_show WHERE showId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id fills the single placeholder at index 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
      final FavoriteShow _result;
      // Only the first row is read; with no favorite for this id the method returns null, so
      // callers must check.
      if(_cursor.moveToFirst()) {
        _result = new FavoriteShow(_cursor.getInt(_cursorIndexOfShowId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * An empty list: the only column is an integer, which needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
