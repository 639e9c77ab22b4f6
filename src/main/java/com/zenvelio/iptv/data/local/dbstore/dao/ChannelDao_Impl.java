/*
 * Implements ChannelDao over tb_channels. Each write binds a Channel into a prepared adapter
 * statement, using bindEntity for full rows, and runs in its own transaction that commits only if
 * the adapter returns normally. Each read binds its arguments into a pooled RoomSQLiteQuery and
 * goes through the private query method, which turns cursor rows into Channel objects. Inserts
 * replace any row with the same (id, groupId) pair, and updates and deletes match on that pair.
 */
package com.zenvelio.iptv.data.local.dbstore.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvelio.iptv.data.models.channel.Channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl implements ChannelDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

  public final EntityDeletionOrUpdateAdapter<Channel> __deletionAdapterOfChannel;

  public final EntityDeletionOrUpdateAdapter<Channel> __updateAdapterOfChannel;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllChannels;

  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, inserting a Channel whose (id, groupId) is already stored
        // overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `tb_channels` (`id`,`groupId`,`name`,`iconUrl`,`iconUrlDark`,`epgProvided`,`maxDelay`,`favorite`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        bindEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        // Matches on the composite key only, so every other field of the passed Channel is
        // ignored, and a Channel with no stored row deletes nothing.
        return "DELETE FROM `tb_channels` WHERE `id` = ? AND `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupId());
      }
    };
    this.__updateAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tb_channels` SET `id` = ?,`groupId` = ?,`name` = ?,`iconUrl` = ?,`iconUrlDark` = ?,`epgProvided` = ?,`maxDelay` = ?,`favorite` = ? WHERE `id` = ? AND `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        bindEntity(stmt, value);
        // Parameters 9 and 10 repeat the key already bound at 1 and 2, so the matched row keeps
        // its key and only the other six columns change.
        stmt.bindLong(9, value.getId());
        stmt.bindLong(10, value.getGroupId());
      }
    };
    this.__preparedStmtOfDeleteAllChannels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compiled once and lent out through acquire and release, so repeated wipes reuse the
        // statement.
        return "DELETE FROM tb_channels";
      }
    };
  }

  // Binds the eight columns at indexes 1 to 8, in the INSERT column order. The update adapter
  // reuses it and then adds the key at 9 and 10, so this order has to stay aligned with both
  // queries.
  private static void bindEntity(SupportSQLiteStatement stmt, Channel value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getGroupId());
    // name is NOT NULL in the schema and is bound without a null check; only the two icon URLs may
    // become NULL.
    stmt.bindString(3, value.getName());
    if (value.getIconUrl() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getIconUrl());
    }
    if (value.getIconUrlDark() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getIconUrlDark());
    }
    // Booleans are written as 1 or 0; query reads any non-zero value back as true.
    stmt.bindLong(6, value.getEpgProvided() ? 1 : 0);
    stmt.bindLong(7, value.getMaxDelay());
    stmt.bindLong(8, value.getFavorite() ? 1 : 0);
  }

  @Override
  public long insert(final Channel item) {
    // Throws when called from a suspending Room transaction's context outside that transaction's
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's rowid for the new row. The table is keyed by the (id, groupId) pair, so
      // this number is not the channel id.
      long _result = __insertionAdapterOfChannel.insertAndReturnId(item);
      // The commit is marked only after the adapter returns. An exception skips it, and
      // endTransaction then rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Channel> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch runs in one transaction. Ids come back in list order, and an exception on
      // any element rolls back the whole list.
      List<Long> _result = __insertionAdapterOfChannel.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Channel item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannel.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Channel> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Batch deletes share one transaction, so either every matching row is removed or none is.
      __deletionAdapterOfChannel.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Channel item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChannel.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Channel> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChannel.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllChannels() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it goes
    // back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChannels.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChannels.release(_stmt);
    }
  }

  @Override
  public Channel findBy(final int id, final int groupId) {
    // Acquires a pooled query sized for two arguments, one for each placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_channels WHERE id = ? AND groupId = ?", 2);
    _statement.bindLong(1, id);
    _statement.bindLong(2, groupId);
    final List<Channel> _result = query(_statement);
    // The composite key matches at most one row, so the method returns the first result, or null
    // when nothing matched.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<Channel> getAllChannels() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_channels", 0);
    // query always builds a new list, so an empty table gives an empty list rather than null.
    return query(_statement);
  }

  @Override
  public List<Channel> findChannelsForGroup(final int groupId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_channels WHERE groupId = ?", 1);
    // The ArrayList from query satisfies the MutableList return type, and a group with no channels
    // yields an empty list.
    _statement.bindLong(1, groupId);
    return query(_statement);
  }

  // Shared reader for all three lookups. It finds each column position by name, throwing if a
  // column is missing, then fills one Channel per row through its setters.
  private List<Channel> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // Passes false so the cursor is not copied into memory first, and null because no cancellation
    // signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfIconUrlDark = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrlDark");
      final int _cursorIndexOfEpgProvided = CursorUtil.getColumnIndexOrThrow(_cursor, "epgProvided");
      final int _cursorIndexOfMaxDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDelay");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      // Sizes the list to the row count up front.
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Channel _item = new Channel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        // NULL icon columns become null fields; the other string columns are read directly.
        _item.setIconUrl(_cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl));
        _item.setIconUrlDark(_cursor.isNull(_cursorIndexOfIconUrlDark) ? null : _cursor.getString(_cursorIndexOfIconUrlDark));
        _item.setEpgProvided(_cursor.getInt(_cursorIndexOfEpgProvided) != 0);
        _item.setMaxDelay(_cursor.getInt(_cursorIndexOfMaxDelay));
        _item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs in finally, so the cursor is closed and the pooled statement is returned even if
      // building a Channel throws; the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are needed, since every Channel column maps to an Int, String or Boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
