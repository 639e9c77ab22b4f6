/*
 * Maps VodGroup objects to rows of the tb_vod_groups table and back, through Room. The three
 * statement adapters built in the constructor turn each VodGroup field into a bound SQL parameter
 * using one shared RoomConverters instance. The three queries read the columns back through the
 * matching to-converters into new VodGroup objects. Every write runs in its own transaction that
 * commits only when the adapter call returns. Every read acquires a pooled RoomSQLiteQuery that is
 * released, together with its cursor, in a finally block. Delete, update and findOne all pick rows
 * by the vodGroupCategory column.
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
import com.zenvelio.iptv.data.models.vod.VodContentType;
import com.zenvelio.iptv.data.models.vod.VodGroup;
import com.zenvelio.iptv.data.models.vod.VodGroupCategory;
import com.zenvelio.iptv.data.models.vod.VodGroupContentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VodGroupDao_Impl implements VodGroupDao {
  // Database that every statement and transaction in this class runs against; the three adapters
  // below are created on the same instance.
  public final RoomDatabase __db;

  // Single converter instance shared by all adapters and queries, so writes and reads use the same
  // object-to-column mapping.
  public final RoomConverters __roomConverters = new RoomConverters();

  // Builds INSERT OR REPLACE statements: a new row that clashes with a unique or primary key
  // already in the table replaces the old row instead of raising an error.
  public final EntityInsertionAdapter<VodGroup> __insertionAdapterOfVodGroup;

  // Deletes by vodGroupCategory alone; the other two fields of the passed VodGroup play no part in
  // choosing the row.
  public final EntityDeletionOrUpdateAdapter<VodGroup> __deletionAdapterOfVodGroup;

  // Rewrites all three columns of the row whose vodGroupCategory matches; OR ABORT makes a
  // constraint clash fail the statement with an exception.
  public final EntityDeletionOrUpdateAdapter<VodGroup> __updateAdapterOfVodGroup;

  public VodGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVodGroup = new EntityInsertionAdapter<VodGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_vod_groups` (`vodGroupCategory`,`group_type`,`group_category`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VodGroup value) {
        // Parameter 1 is vodGroupCategory as a String; a null from the converter is bound with
        // bindNull instead of bindString.
        final String _tmp;
        _tmp = __roomConverters.fromVodGroupCategory(value.getVodGroupCategory());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // The columns cross over here: vodGroupContentType is stored in group_type, and
        // vodContentType (below) in group_category, both as integers.
        final Integer _tmp_1;
        _tmp_1 = __roomConverters.fromVodGroupType(value.getVodGroupContentType());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = __roomConverters.fromVodContentType(value.getVodContentType());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfVodGroup = new EntityDeletionOrUpdateAdapter<VodGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_vod_groups` WHERE `vodGroupCategory` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VodGroup value) {
        // Only the key column is bound, matching the single placeholder in the DELETE statement.
        final String _tmp;
        _tmp = __roomConverters.fromVodGroupCategory(value.getVodGroupCategory());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfVodGroup = new EntityDeletionOrUpdateAdapter<VodGroup>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tb_vod_groups` SET `vodGroupCategory` = ?,`group_type` = ?,`group_category` = ? WHERE `vodGroupCategory` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VodGroup value) {
        final String _tmp;
        _tmp = __roomConverters.fromVodGroupCategory(value.getVodGroupCategory());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = __roomConverters.fromVodGroupType(value.getVodGroupContentType());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = __roomConverters.fromVodContentType(value.getVodContentType());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_2);
        }
        // Parameter 4 fills the WHERE clause with the same category as parameter 1. The row is
        // found by its current category and that column is written back unchanged, so a VodGroup
        // whose category is not in the table updates nothing.
        final String _tmp_3;
        _tmp_3 = __roomConverters.fromVodGroupCategory(value.getVodGroupCategory());
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_3);
        }
      }
    };
  }

  @Override
  public long insert(final VodGroup vg) {
    // Room check run before any blocking database work starts on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row, or of the row that replaced a conflicting
      // one.
      long _result = __insertionAdapterOfVodGroup.insertAndReturnId(vg);
      // Marking success before endTransaction is what makes the insert commit; if
      // insertAndReturnId throws, this is skipped and endTransaction in the finally block rolls
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends VodGroup> vg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure on any element rolls back the whole list; the
      // ids come back in the order of the input list.
      List<Long> _result = __insertionAdapterOfVodGroup.insertAndReturnIdsList(vg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VodGroup vg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE once; a VodGroup with no matching row deletes nothing and raises no
      // error.
      __deletionAdapterOfVodGroup.handle(vg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends VodGroup> vg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per element inside the shared transaction, so either all the deletions
      // commit or none do.
      __deletionAdapterOfVodGroup.handleMultiple(vg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VodGroup vg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVodGroup.handle(vg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends VodGroup> vg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs an UPDATE OR ABORT per element inside one transaction; a constraint failure on any
      // element throws, and the finally block then rolls back the earlier updates as well.
      __updateAdapterOfVodGroup.handleMultiple(vg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public VodGroup findOne(final String category) {
    final String _sql = "SELECT * FROM tb_vod_groups WHERE vodGroupCategory = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null category is bound as SQL NULL. Since NULL = NULL is not true in SQL, the query then
    // matches no row and the method returns null.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument returns the live cursor without copying it, and no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a result that lacks any of the three throws here instead of
      // reading the wrong column.
      final int _cursorIndexOfVodGroupCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "vodGroupCategory");
      final int _cursorIndexOfVodGroupContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
      final int _cursorIndexOfVodContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_category");
      final VodGroup _result;
      // Only the first row is read; with no matching row the result is null, which callers must
      // handle.
      if (_cursor.moveToFirst()) {
        final VodGroupCategory _tmpVodGroupCategory;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfVodGroupCategory)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfVodGroupCategory);
        }
        // A NULL cell is read as null and handed to the to-converter, matching the null handling
        // on the write side.
        _tmpVodGroupCategory = __roomConverters.toVodGroupCategory(_tmp);
        final VodGroupContentType _tmpVodGroupContentType;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVodGroupContentType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVodGroupContentType);
        }
        _tmpVodGroupContentType = __roomConverters.toVodGroupType(_tmp_1);
        final VodContentType _tmpVodContentType;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfVodContentType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfVodContentType);
        }
        _tmpVodContentType = __roomConverters.toVodContentType(_tmp_2);
        _result = new VodGroup(_tmpVodGroupCategory,_tmpVodGroupContentType,_tmpVodContentType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally keeps both from leaking
      // when a converter or the VodGroup constructor throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VodGroup> getAllGroups() {
    final String _sql = "SELECT * FROM tb_vod_groups";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVodGroupCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "vodGroupCategory");
      final int _cursorIndexOfVodGroupContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
      final int _cursorIndexOfVodContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_category");
      // getCount sizes the list up front; for an empty table the loop never runs and an empty
      // list, not null, is returned.
      final List<VodGroup> _result = new ArrayList<VodGroup>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VodGroup _item;
        final VodGroupCategory _tmpVodGroupCategory;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfVodGroupCategory)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfVodGroupCategory);
        }
        _tmpVodGroupCategory = __roomConverters.toVodGroupCategory(_tmp);
        final VodGroupContentType _tmpVodGroupContentType;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVodGroupContentType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVodGroupContentType);
        }
        _tmpVodGroupContentType = __roomConverters.toVodGroupType(_tmp_1);
        final VodContentType _tmpVodContentType;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfVodContentType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfVodContentType);
        }
        _tmpVodContentType = __roomConverters.toVodContentType(_tmp_2);
        _item = new VodGroup(_tmpVodGroupCategory,_tmpVodGroupContentType,_tmpVodContentType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VodGroup> getAllButAdult() {
    // Keeps only rows whose group_type is not 1. A row with NULL in group_type is dropped too,
    // because NOT (NULL = 1) evaluates to NULL rather than true.
    final String _sql = "SELECT * FROM tb_vod_groups WHERE NOT tb_vod_groups.group_type = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVodGroupCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "vodGroupCategory");
      final int _cursorIndexOfVodGroupContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
      final int _cursorIndexOfVodContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_category");
      final List<VodGroup> _result = new ArrayList<VodGroup>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VodGroup _item;
        final VodGroupCategory _tmpVodGroupCategory;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfVodGroupCategory)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfVodGroupCategory);
        }
        _tmpVodGroupCategory = __roomConverters.toVodGroupCategory(_tmp);
        final VodGroupContentType _tmpVodGroupContentType;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVodGroupContentType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVodGroupContentType);
        }
        _tmpVodGroupContentType = __roomConverters.toVodGroupType(_tmp_1);
        final VodContentType _tmpVodContentType;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfVodContentType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfVodContentType);
        }
        _tmpVodContentType = __roomConverters.toVodContentType(_tmp_2);
        _item = new VodGroup(_tmpVodGroupCategory,_tmpVodGroupContentType,_tmpVodContentType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converter classes that must be supplied from outside; the RoomConverters instance
  // this class uses is created in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
