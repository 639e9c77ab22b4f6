/*
 * Stores and reads ChannelGroup rows in tb_channel_groups for ChannelGroupsDao. The constructor
 * builds an insertion, a deletion and an update adapter plus a shared delete-all statement. The
 * insert and update adapters fill columns through bindEntity, so id, name and group type always
 * land at the same positions. Each write runs in its own transaction, committed only after the
 * adapter or statement returns. Both reads go through query, which maps every cursor row to a new
 * ChannelGroup and converts group_type with the same RoomConverters instance used for writing.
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

import com.zenvelio.iptv.data.local.dbstore.converters.RoomConverters;
import com.zenvelio.iptv.data.models.channel.ChannelGroup;
import com.zenvelio.iptv.data.models.vod.VodGroupContentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelGroupsDao_Impl implements ChannelGroupsDao {
  public final RoomDatabase __db;

  // Converts between the group type held on ChannelGroup and the nullable integer kept in
  // group_type, in both directions.
  public final RoomConverters __roomConverters = new RoomConverters();

  public final EntityInsertionAdapter<ChannelGroup> __insertionAdapterOfChannelGroup;

  public final EntityDeletionOrUpdateAdapter<ChannelGroup> __deletionAdapterOfChannelGroup;

  public final EntityDeletionOrUpdateAdapter<ChannelGroup> __updateAdapterOfChannelGroup;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllGroups;

  public ChannelGroupsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a group that collides with a stored row on a unique key replaces that row
    // instead of failing, so inserting the same list again refreshes it.
    this.__insertionAdapterOfChannelGroup = new EntityInsertionAdapter<ChannelGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_channel_groups` (`id`,`name`,`group_type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelGroup value) {
        bindEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfChannelGroup = new EntityDeletionOrUpdateAdapter<ChannelGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_channel_groups` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelGroup value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // bindEntity fills the three SET placeholders, then position 4, the WHERE id, gets the same
    // id. An update therefore only touches the row whose id the item already carries. OR ABORT
    // turns a constraint violation into a thrown exception for that statement.
    this.__updateAdapterOfChannelGroup = new EntityDeletionOrUpdateAdapter<ChannelGroup>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tb_channel_groups` SET `id` = ?,`name` = ?,`group_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelGroup value) {
        bindEntity(stmt, value);
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tb_channel_groups";
      }
    };
  }

  // Binds positions 1 to 3 as id, name, group_type, the order both the insert and update queries
  // list their columns; changing one means changing the others.
  private void bindEntity(SupportSQLiteStatement stmt, ChannelGroup value) {
    stmt.bindLong(1, value.getId());
    stmt.bindString(2, value.getName());
    // The converter may return null, and then group_type is written as SQL NULL instead of a
    // number.
    final Integer _tmp3 = __roomConverters.fromVodGroupType(value.getTypeVodContent());
    if (_tmp3 == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, _tmp3);
    }
  }

  @Override
  public long insert(final ChannelGroup item) {
    // Throws if called from inside a suspending transaction. Otherwise the insert runs in a
    // transaction that is marked successful only if insertAndReturnId returns, so an exception
    // rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfChannelGroup.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends ChannelGroup> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the order of the input list. Because the whole list shares one
      // transaction, a failure part way leaves none of the groups written.
      List<Long> _result = __insertionAdapterOfChannelGroup.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChannelGroup item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannelGroup.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends ChannelGroup> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each group is deleted by its id alone; an id that matches no row deletes nothing and does
      // not fail the batch.
      __deletionAdapterOfChannelGroup.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChannelGroup item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChannelGroup.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends ChannelGroup> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is matched by its own id, and all updates in the list commit together or not at
      // all.
      __updateAdapterOfChannelGroup.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllGroups() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released in finally after
    // it ends, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGroups.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGroups.release(_stmt);
    }
  }

  @Override
  public List<ChannelGroup> getAllGroups() {
    // No filter and no ORDER BY, so groups come back in whatever order SQLite yields them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_channel_groups", 0);
    return query(_statement);
  }

  @Override
  public List<ChannelGroup> getAllButAdult() {
    // IS NOT, unlike !=, compares NULL as an ordinary value. A group whose group_type is NULL
    // still passes, and only rows equal to the adult type value are dropped.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_channel_groups WHERE group_type IS NOT ?", 1);
    _statement.bindLong(1, VodGroupContentType.ADULT.getValue());
    return query(_statement);
  }

  // Runs the bound statement and builds a fresh ChannelGroup per row. An empty result gives an
  // empty list, never null.
  private List<ChannelGroup> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop; a column missing from the
      // result throws here before any group is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTypeVodContent = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
      final List<ChannelGroup> _result = new ArrayList<ChannelGroup>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChannelGroup _item = new ChannelGroup();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        // A NULL group_type reaches the converter as null instead of being read as an int.
        _item.setTypeVodContent(__roomConverters.toVodGroupType(_cursor.isNull(_cursorIndexOfTypeVodContent) ? null : _cursor.getInt(_cursorIndexOfTypeVodContent)));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen in finally, so they are done
      // even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: no converter classes have to be supplied to this implementation.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
