/*
 * Reads and writes rows of tb_channel_epg_sync, which holds a channelId, a channel name and a
 * synced time, and loads each channel's EPG programmes from tb_channel_epg. Writes go through
 * three statement adapters: insert-or-replace, delete by channelId and update by channelId. Each
 * write call runs in its own transaction, so a failing list write is rolled back as a whole.
 * getChannelEpgSyncWithProgrammes reads the sync rows and collects their channel ids into a map of
 * empty lists. It then calls loadProgrammes to fill those lists and pairs each row with its list.
 * Dates pass through one shared RoomConverters instance and are stored as Long timestamps.
 */
package com.zenvelio.iptv.data.local.dbstore.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvelio.iptv.data.local.dbstore.converters.RoomConverters;
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme;
import com.zenvelio.iptv.data.models.channel.ChannelEpgSyncData;
import com.zenvelio.iptv.data.models.channel.ChannelEpgSyncWithProgrammes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelEpgSyncDataDao_Impl implements ChannelEpgSyncDataDao {
  // Database that every adapter and query here runs against; each write opens and ends its
  // transaction on it.
  public final RoomDatabase __db;

  // Runs INSERT OR REPLACE, so a row that conflicts on a unique or primary key is replaced rather
  // than rejected.
  public final EntityInsertionAdapter __insertionAdapterOfChannelEpgSyncData;

  // Deletes by channelId only; the name and synced fields of the passed object play no part.
  public final ChannelEpgSyncDeleteAdapter __deletionAdapterOfChannelEpgSyncData;

  // Update statement whose WHERE clause finds the row by channelId.
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfChannelEpgSyncData;

  // Converts between Date and the Long timestamp stored in the synced, start and stop columns;
  // every bind and read in this class uses this one instance.
  public final RoomConverters __roomConverters = new RoomConverters();

  public ChannelEpgSyncDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelEpgSyncData = new EntityInsertionAdapter<ChannelEpgSyncData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_channel_epg_sync` (`channelId`,`channelName`,`synced`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelEpgSyncData value) {
        stmt.bindLong(1, value.getChannelId());
        if (value.getChannelName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelName());
        }
        // The synced Date is stored as the converter's Long; a null result is written as SQL NULL
        // rather than a number.
        final Long _tmp;
        _tmp = __roomConverters.dateToTimestamp(value.getSynced());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfChannelEpgSyncData = new ChannelEpgSyncDeleteAdapter(__db);
    this.__updateAdapterOfChannelEpgSyncData = new EntityDeletionOrUpdateAdapter<ChannelEpgSyncData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tb_channel_epg_sync` SET `channelId` = ?,`channelName` = ?,`synced` = ? WHERE `channelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelEpgSyncData value) {
        stmt.bindLong(1, value.getChannelId());
        if (value.getChannelName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelName());
        }
        final Long _tmp;
        _tmp = __roomConverters.dateToTimestamp(value.getSynced());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Slot 4 feeds the WHERE clause with the same channelId as slot 1, so the row is found by
        // its id and the id itself never changes. An object whose id has no row updates nothing.
        stmt.bindLong(4, value.getChannelId());
      }
    };
  }

  // Returns the row id of the insert. Success is marked only after the insert, so an exception
  // leaves endTransaction to roll back.
  @Override
  public long insert(final ChannelEpgSyncData item) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfChannelEpgSyncData.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction and returns the ids in list order; if any row
  // throws, the rows before it are rolled back too.
  @Override
  public List<Long> insert(final List<? extends ChannelEpgSyncData> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfChannelEpgSyncData.insertAndReturnIdsList(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with the item's channelId; finding no such row is not an error.
  @Override
  public void delete(final ChannelEpgSyncData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannelEpgSyncData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each item in turn inside one transaction, so a failure part way undoes the earlier
  // deletes.
  @Override
  public void delete(final List<? extends ChannelEpgSyncData> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannelEpgSyncData.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // UPDATE OR ABORT throws on a constraint clash, and the affected-row count returned by handle is
  // discarded.
  @Override
  public void update(final ChannelEpgSyncData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChannelEpgSyncData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One transaction covers all items, so an abort on any item rolls back the updates made before
  // it.
  @Override
  public void update(final List<? extends ChannelEpgSyncData> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChannelEpgSyncData.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads the sync rows for one channel and attaches their programmes in two passes over the same
  // cursor. Both queries run inside one transaction, so sync rows and programmes come from the
  // same database state. A null channelId binds SQL NULL, and channelId = NULL is never true, so
  // the result is then empty.
  @Override
  public List<ChannelEpgSyncWithProgrammes> getChannelEpgSyncWithProgrammes(Integer channelId) {
    final String _sql = "SELECT * FROM tb_channel_epg_sync WHERE channelId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, channelId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
        final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
        final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
        // Maps each distinct channelId to a list that starts empty; loadProgrammes fills these
        // same list objects.
        final LongSparseArray<ArrayList<ChannelEpgProgramme>> _collectionProgrammes = new LongSparseArray<ArrayList<ChannelEpgProgramme>>();
        while (_cursor.moveToNext()) {
          final long _key;
          _key = _cursor.getLong(_cursorIndexOfChannelId);
          // Skips keys already seen, so rows with the same channelId share one list instead of the
          // later row replacing it.
          if (_collectionProgrammes.get(_key) == null) {
            _collectionProgrammes.put(_key, new ArrayList<ChannelEpgProgramme>());
          }
        }
        // Rewinds to before the first row so the second loop starts at the beginning; without it
        // the cursor stays past the end and the result comes back empty.
        _cursor.moveToPosition(-1);
        // Fills every list in the map with one query, or with several batches; it must run before
        // the second pass reads the lists.
        loadProgrammes(_collectionProgrammes);
        final List<ChannelEpgSyncWithProgrammes> _result = new ArrayList<ChannelEpgSyncWithProgrammes>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ChannelEpgSyncWithProgrammes _item;
          final ChannelEpgSyncData _tmpChannelEpgSync;
          // A row whose three columns are all NULL yields a null sync object, but it still gets a
          // programme list.
          if (! ((_cursor.isNull(_cursorIndexOfChannelId)) && (_cursor.isNull(_cursorIndexOfChannelName)) && (_cursor.isNull(_cursorIndexOfSynced)))) {
            _tmpChannelEpgSync = new ChannelEpgSyncData();
            final int _tmpChannelId;
            _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
            _tmpChannelEpgSync.setChannelId(_tmpChannelId);
            final String _tmpChannelName;
            if (_cursor.isNull(_cursorIndexOfChannelName)) {
              _tmpChannelName = null;
            } else {
              _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
            }
            _tmpChannelEpgSync.setChannelName(_tmpChannelName);
            final Date _tmpSynced;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfSynced)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSynced);
            }
            _tmpSynced = __roomConverters.fromTimestamp(_tmp);
            _tmpChannelEpgSync.setSynced(_tmpSynced);
          } else {
            _tmpChannelEpgSync = null;
          }
          ArrayList<ChannelEpgProgramme> _tmpProgrammesCollection;
          final long _key_1;
          // The key is read again as a long so it matches the keys stored in the first pass.
          _key_1 = _cursor.getLong(_cursorIndexOfChannelId);
          _tmpProgrammesCollection = _collectionProgrammes.get(_key_1);
          // Every key was added in the first pass, so this fallback only keeps the programmes
          // argument non-null.
          if (_tmpProgrammesCollection == null) {
            _tmpProgrammesCollection = new ArrayList<ChannelEpgProgramme>();
          }
          _item = new ChannelEpgSyncWithProgrammes(_tmpChannelEpgSync,_tmpProgrammesCollection);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the cursor and returns the query object to Room's pool before the transaction
        // ends; the statement must not be used after release.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Plain read of the sync rows for one channel, with no programmes and no transaction. Unlike
  // getChannelEpgSyncWithProgrammes, it builds an object for each row even when all its columns
  // are NULL. A null channelId matches nothing and gives an empty list.
  @Override
  public List<ChannelEpgSyncData> getSyncFor(Integer channelId) {
    final String _sql = "SELECT * FROM tb_channel_epg_sync WHERE channelId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, channelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      // Sized to the row count so the list does not grow while it is filled.
      final List<ChannelEpgSyncData> _result = new ArrayList<ChannelEpgSyncData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChannelEpgSyncData _item;
        _item = new ChannelEpgSyncData();
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
        final String _tmpChannelName;
        if (_cursor.isNull(_cursorIndexOfChannelName)) {
          _tmpChannelName = null;
        } else {
          _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        }
        _item.setChannelName(_tmpChannelName);
        final Date _tmpSynced;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSynced)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSynced);
        }
        _tmpSynced = __roomConverters.fromTimestamp(_tmp);
        _item.setSynced(_tmpSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Appends to the lists in _map the tb_channel_epg rows whose channelId is one of its keys, and
  // returns nothing. An empty map returns at once without any query.
  public final void loadProgrammes(final LongSparseArray<ArrayList<ChannelEpgProgramme>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // 999 keeps each IN list within SQLite's default limit of 999 bound parameters. For 2500 keys
    // the method calls itself with 999 keys, then 999, then the remaining 502.
    if (_map.size() > 999) {
      // Split large key sets into batches of 999 and load each one recursively.
      LongSparseArray<ArrayList<ChannelEpgProgramme>> _tmpInnerMap = new LongSparseArray<ArrayList<ChannelEpgProgramme>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as _map, so programmes added during a batch
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadProgrammes(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ChannelEpgProgramme>>(999);
          _tmpIndex = 0;
        }
      }
      // Loads the last partial batch; when the size is an exact multiple of 999 this batch is
      // empty and is skipped.
      if (_tmpIndex > 0) {
        loadProgrammes(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`contentId`,`title`,`start`,`stop`,`desc`,`channelName`,`channelId`,`home_group`,`home_group_order`,`image`,`imageBig` FROM `tb_channel_epg` WHERE `channelId` IN (");
    final int _inputSize = _map.size();
    // Adds one comma-separated ? per key: three keys give IN (?,?,?), which the loop below binds
    // as slots 1 to 3 in key order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i=0; i<_map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "channelId");
      // If the result has no channelId column, no row can be matched, so the lists are left as
      // they were.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the order of the explicit SELECT column list above, so
      // changing that list means changing them too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfContentId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfStart = 3;
      final int _cursorIndexOfStop = 4;
      final int _cursorIndexOfDesc = 5;
      final int _cursorIndexOfChannelName = 6;
      final int _cursorIndexOfChannelId = 7;
      final int _cursorIndexOfHomeGroup = 8;
      final int _cursorIndexOfHomeGroupOrder = 9;
      final int _cursorIndexOfImage = 10;
      final int _cursorIndexOfImageBig = 11;
      // The query has no ORDER BY, so each list gets its programmes in whatever order SQLite
      // returns them.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ChannelEpgProgramme> _tmpRelation = _map.get(_tmpKey);
        // Rows whose channelId is not a key of this map are skipped.
        if (_tmpRelation != null) {
          final ChannelEpgProgramme _item_1;
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final Long _tmpContentId;
          if (_cursor.isNull(_cursorIndexOfContentId)) {
            _tmpContentId = null;
          } else {
            _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final Date _tmpStart;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfStart)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfStart);
          }
          // start and stop are read as Long timestamps and turned back into Date by the shared
          // converter.
          _tmpStart = __roomConverters.fromTimestamp(_tmp);
          final Date _tmpStop;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfStop)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfStop);
          }
          _tmpStop = __roomConverters.fromTimestamp(_tmp_1);
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          }
          final String _tmpChannelName;
          if (_cursor.isNull(_cursorIndexOfChannelName)) {
            _tmpChannelName = null;
          } else {
            _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
          }
          final Integer _tmpChannelId;
          if (_cursor.isNull(_cursorIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
          }
          final String _tmpHome_group;
          if (_cursor.isNull(_cursorIndexOfHomeGroup)) {
            _tmpHome_group = null;
          } else {
            _tmpHome_group = _cursor.getString(_cursorIndexOfHomeGroup);
          }
          final String _tmpHome_group_order;
          if (_cursor.isNull(_cursorIndexOfHomeGroupOrder)) {
            _tmpHome_group_order = null;
          } else {
            _tmpHome_group_order = _cursor.getString(_cursorIndexOfHomeGroupOrder);
          }
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final String _tmpImageBig;
          if (_cursor.isNull(_cursorIndexOfImageBig)) {
            _tmpImageBig = null;
          } else {
            _tmpImageBig = _cursor.getString(_cursorIndexOfImageBig);
          }
          _item_1 = new ChannelEpgProgramme(_tmpId,_tmpContentId,_tmpTitle,_tmpStart,_tmpStop,_tmpDesc,_tmpChannelName,_tmpChannelId,_tmpHome_group,_tmpHome_group_order,_tmpImage,_tmpImageBig);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Lists no converter classes that must be supplied from outside; the converter used here is
  // created as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
