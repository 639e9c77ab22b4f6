/*
 * Implements ChannelEpgProgrammeDao over tb_channel_epg. Writes bind a ChannelEpgProgramme through
 * bindEntity, which uses this DAO's own RoomConverters to turn the start and stop Dates into epoch
 * milliseconds, and each call runs in its own transaction. Rows are keyed only by the nullable id,
 * so an insert with a stored id replaces that row, while deleting or updating a programme whose id
 * is null matches nothing. The private query method maps rows back through the constructor,
 * turning the timestamps back into Dates.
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
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelEpgProgrammeDao_Impl implements ChannelEpgProgrammeDao {
  public final RoomDatabase __db;

  // One converter instance serves both bindEntity and query for the start and stop columns.
  public final RoomConverters __roomConverters = new RoomConverters();

  public final EntityInsertionAdapter<ChannelEpgProgramme> __insertionAdapterOfChannelEpgProgramme;

  public final EntityDeletionOrUpdateAdapter<ChannelEpgProgramme> __deletionAdapterOfChannelEpgProgramme;

  public final EntityDeletionOrUpdateAdapter<ChannelEpgProgramme> __updateAdapterOfChannelEpgProgramme;

  public ChannelEpgProgrammeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelEpgProgramme = new EntityInsertionAdapter<ChannelEpgProgramme>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, inserting a programme whose id is already stored overwrites that
        // whole row.
        return "INSERT OR REPLACE INTO `tb_channel_epg` (`id`,`contentId`,`title`,`start`,`stop`,`desc`,`channelName`,`channelId`,`home_group`,`home_group_order`,`image`,`imageBig`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelEpgProgramme value) {
        bindEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfChannelEpgProgramme = new EntityDeletionOrUpdateAdapter<ChannelEpgProgramme>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_channel_epg` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelEpgProgramme value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such a programme deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfChannelEpgProgramme = new EntityDeletionOrUpdateAdapter<ChannelEpgProgramme>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone and rewrites all twelve columns; OR ABORT stops the statement if a
        // constraint fails.
        return "UPDATE OR ABORT `tb_channel_epg` SET `id` = ?,`contentId` = ?,`title` = ?,`start` = ?,`stop` = ?,`desc` = ?,`channelName` = ?,`channelId` = ?,`home_group` = ?,`home_group_order` = ?,`image` = ?,`imageBig` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelEpgProgramme value) {
        // Parameter 13 repeats the id bound at 1, so the matched row keeps its key. As with
        // delete, a null id matches no row.
        bindEntity(stmt, value);
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId());
        }
      }
    };
  }

  // Binds the twelve columns at indexes 1 to 12, in the INSERT column order, and the update
  // adapter reuses it. Every column except channelId is checked for null before binding.
  private void bindEntity(SupportSQLiteStatement stmt, ChannelEpgProgramme value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    if (value.getContentId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.getContentId());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTitle());
    }
    // Dates go through dateToTimestamp, so Date(90000) binds 90000 and a null Date binds NULL.
    final Long _tmp4 = __roomConverters.dateToTimestamp(value.getStart());
    if (_tmp4 == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, _tmp4);
    }
    final Long _tmp5 = __roomConverters.dateToTimestamp(value.getStop());
    if (_tmp5 == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, _tmp5);
    }
    if (value.getDesc() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getDesc());
    }
    if (value.getChannelName() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getChannelName());
    }
    // channelId is a non-null Int that matches the NOT NULL column, so it is bound directly.
    stmt.bindLong(8, value.getChannelId());
    if (value.getHome_group() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getHome_group());
    }
    if (value.getHome_group_order() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getHome_group_order());
    }
    if (value.getImage() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getImage());
    }
    if (value.getImageBig() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getImageBig());
    }
  }

  @Override
  public long insert(final ChannelEpgProgramme item) {
    // Throws when reached from a suspending Room transaction's context off that transaction's
    // thread. Each write then runs in its own transaction, which endTransaction rolls back unless
    // setTransactionSuccessful was reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // id is the table's INTEGER primary key and therefore its rowid. Inserting id 42 returns 42
      // and replaces any stored 42; a null id makes SQLite pick the next rowid, which is returned.
      long _result = __insertionAdapterOfChannelEpgProgramme.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends ChannelEpgProgramme> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch runs in one transaction. Ids follow list order, and an exception on any
      // element rolls back the whole list.
      List<Long> _result = __insertionAdapterOfChannelEpgProgramme.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChannelEpgProgramme item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannelEpgProgramme.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends ChannelEpgProgramme> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Batch deletes share one transaction, so either every matching row is removed or none is.
      __deletionAdapterOfChannelEpgProgramme.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChannelEpgProgramme item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChannelEpgProgramme.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends ChannelEpgProgramme> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChannelEpgProgramme.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs a bound RoomSQLiteQuery and builds one ChannelEpgProgramme per row. Column positions are
  // found by name, and a missing column throws.
  private List<ChannelEpgProgramme> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfStop = CursorUtil.getColumnIndexOrThrow(_cursor, "stop");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfHome_group = CursorUtil.getColumnIndexOrThrow(_cursor, "home_group");
      final int _cursorIndexOfHome_group_order = CursorUtil.getColumnIndexOrThrow(_cursor, "home_group_order");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfImageBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBig");
      final List<ChannelEpgProgramme> _result = new ArrayList<ChannelEpgProgramme>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Constructor arguments follow the table's column order. Nullable columns are tested with
        // isNull, so NULL becomes null instead of 0. Start and stop go back through fromTimestamp,
        // so a stored 90000 becomes Date(90000).
        final ChannelEpgProgramme _item = new ChannelEpgProgramme(
            _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId),
            _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getLong(_cursorIndexOfContentId),
            _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
            __roomConverters.fromTimestamp(_cursor.isNull(_cursorIndexOfStart) ? null : _cursor.getLong(_cursorIndexOfStart)),
            __roomConverters.fromTimestamp(_cursor.isNull(_cursorIndexOfStop) ? null : _cursor.getLong(_cursorIndexOfStop)),
            _cursor.isNull(_cursorIndexOfDesc) ? null : _cursor.getString(_cursorIndexOfDesc),
            _cursor.isNull(_cursorIndexOfChannelName) ? null : _cursor.getString(_cursorIndexOfChannelName),
            _cursor.getInt(_cursorIndexOfChannelId),
            _cursor.isNull(_cursorIndexOfHome_group) ? null : _cursor.getString(_cursorIndexOfHome_group),
            _cursor.isNull(_cursorIndexOfHome_group_order) ? null : _cursor.getString(_cursorIndexOfHome_group_order),
            _cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage),
            _cursor.isNull(_cursorIndexOfImageBig) ? null : _cursor.getString(_cursorIndexOfImageBig));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs in finally, so the cursor is closed and the pooled statement is released even when
      // building an item throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no required converters; the RoomConverters used here is created directly in this class
  // rather than supplied through the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
