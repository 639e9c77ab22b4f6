/*
 * Reads and writes favorite-channel rows in tb_favorite_channels, each pairing a channelId with a
 * group_id. Writes go to three adapter classes, and each call runs in its own transaction, so a
 * list write is all or nothing. Each read runs one query without a transaction, maps rows to
 * FavoriteChannel, and closes the cursor and releases the pooled query in a finally block. findBy
 * and findOne return the first matching row or null. The other reads return lists that are empty
 * when nothing matches.
 */
package com.zenvelio.iptv.data.local.dbstore.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zenvelio.iptv.data.models.channel.FavoriteChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelFavoritesDao_Impl implements ChannelFavoritesDao {
  // Database shared by the adapters and every query in this class.
  public final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a conflicting row is replaced rather than rejected.
  public final ChannelFavoritesInsertAdapter __insertionAdapterOfFavoriteChannel;

  // Deletes by channelId only, so every row with that channelId is removed, whatever its group_id.
  public final ChannelFavoritesDeleteAdapter __deletionAdapterOfFavoriteChannel;

  // Updates the rows matched by channelId, setting both channelId and group_id.
  public final ChannelFavoritesUpdateAdapter __updateAdapterOfFavoriteChannel;

  public ChannelFavoritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteChannel = new ChannelFavoritesInsertAdapter(__db);
    this.__deletionAdapterOfFavoriteChannel = new ChannelFavoritesDeleteAdapter(__db);
    this.__updateAdapterOfFavoriteChannel = new ChannelFavoritesUpdateAdapter(__db);
  }

  // Returns the row id of the insert; an exception before setTransactionSuccessful makes
  // endTransaction roll back.
  @Override
  public long insert(final FavoriteChannel favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFavoriteChannel.insertAndReturnId(favorite);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all favorites in one transaction and returns their ids in list order; one failure
  // discards the whole list.
  @Override
  public List<Long> insert(final List<? extends FavoriteChannel> favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfFavoriteChannel.insertAndReturnIdsList(favorite);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteChannel favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteChannel.handle(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One transaction covers the whole list, so a failure undoes the deletes already made.
  @Override
  public void delete(final List<? extends FavoriteChannel> favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteChannel.handleMultiple(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FavoriteChannel favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteChannel.handle(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A constraint clash throws and rolls back the earlier updates in the list; affected-row counts
  // are discarded.
  @Override
  public void update(final List<? extends FavoriteChannel> favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteChannel.handleMultiple(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up the favorite for one channel in one group; returns null when no row matches.
  @Override
  public FavoriteChannel findBy(int channelId, int groupId) {
    final String _sql = "SELECT * FROM tb_favorite_channels WHERE channelId = ? AND group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final FavoriteChannel _result;
      // Only the first row is used; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result = new FavoriteChannel(_tmpChannelId,_tmpGroupId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches on channelId alone. If the channel is a favorite in several groups, the row returned
  // is whichever SQLite yields first, because the query has no ORDER BY.
  @Override
  public FavoriteChannel findOne(int channelId) {
    final String _sql = "SELECT * FROM tb_favorite_channels WHERE channelId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final FavoriteChannel _result;
      if(_cursor.moveToFirst()) {
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result = new FavoriteChannel(_tmpChannelId,_tmpGroupId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every favorite whose group_id equals groupId, or an empty list if there are none.
  @Override
  public List<FavoriteChannel> findRadiosForGroup(int groupId) {
    final String _sql = "SELECT * FROM tb_favorite_channels WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final List<FavoriteChannel> _result = new ArrayList<FavoriteChannel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteChannel _item;
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item = new FavoriteChannel(_tmpChannelId,_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the whole table with no filter and no ordering.
  @Override
  public List<FavoriteChannel> getAllFavorites() {
    final String _sql = "SELECT * FROM tb_favorite_channels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final List<FavoriteChannel> _result = new ArrayList<FavoriteChannel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteChannel _item;
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item = new FavoriteChannel(_tmpChannelId,_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converter classes must be supplied from outside; both columns are read and bound as plain
  // numbers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
