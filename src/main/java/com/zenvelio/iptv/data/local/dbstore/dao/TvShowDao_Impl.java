/*
 * Implements TvShow storage on top of a RoomDatabase. Writes go through the three statement
 * adapters, each call wrapped in its own transaction. Reads run SQL over tb_tv_show and map each
 * cursor row into a TvShow field by field, converting group category, home group and content type
 * through one shared RoomConverters instance and treating any non-zero favorite as true.
 * getShowWithSeasons also collects the show ids, fills a season list per show through a batched
 * tb_season lookup, and pairs each show with its list. Every public method blocks the calling
 * thread.
 */
package com.zenvelio.iptv.data.local.dbstore.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.zenvelio.iptv.data.local.dbstore.converters.RoomConverters;
import com.zenvelio.iptv.data.models.vod.shows.TvShow;
import com.zenvelio.iptv.data.models.vod.shows.TvShowSeason;
import com.zenvelio.iptv.data.models.vod.shows.TvShowWithSeasons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each method that returns shows acquires a pooled RoomSQLiteQuery, binds its arguments, runs it,
 * and in a finally block closes the cursor and releases the statement, so the statement is
 * released even when mapping throws.
 */
public final class TvShowDao_Impl implements TvShowDao {
    /**
     * Initialised with the field declaration, which runs before the constructor body, so the
     * adapters built there receive a non-null instance; the read mappers use this same object.
     */
    public final RoomConverters __roomConverters = new RoomConverters();
    /**
     * Every statement and transaction in this class runs against this one database.
     */
    public final RoomDatabase __db;
    /**
     * Binds only the showId of each entity, so deletion ignores every other field.
     */
    public final ShowDeleteAdapter __deletionAdapterOfTvShow;
    /**
     * Uses INSERT OR REPLACE, so insert also acts as an overwrite for an existing showId.
     */
    public final ShowInsertAdapter __insertionAdapterOfTvShow;
    /**
     * Rewrites all 22 columns of the row whose showId matches.
     */
    public final ShowUpdateAdapter __updateAdapterOfTvShow;

    /**
     * Fills the lists already stored as values in the map with the tb_season rows whose show_id
     * equals each key. The caller must put one list per show id before calling. Nothing is
     * returned: results exist only as additions to those shared list objects, and rows whose
     * show_id has no list in the map are skipped.
     */
    public void __fetchRelationshipSeasonAsTvShowSeason(androidx.collection.LongSparseArray<ArrayList<TvShowSeason>> longSparseArray) {
        // No keys means nothing to look up, so no SQL is built or run.
        if (longSparseArray.isEmpty()) {
            return;
        }
        // Process the keys in batches of at most 999.
        if (longSparseArray.size() > 999) {
            // The batch map holds the same list objects as the full map, so seasons added during
            // each recursive call land in the caller's lists. The cap keeps each statement at or
            // below 999 bound parameters, the long-standing SQLite default limit.
            androidx.collection.LongSparseArray<ArrayList<TvShowSeason>> _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
            // Counts the keys in the current batch, while _tmpIndex walks the whole map.
            int _containerIndex = 0;
            int _itemCount = longSparseArray.size();
            int _tmpIndex = 0;
            // Copies keys in map order, so each batch holds a contiguous run of the full map.
            while (_tmpIndex < _itemCount) {
                _tmpInnerMap.put(longSparseArray.keyAt(_tmpIndex), longSparseArray.valueAt(_tmpIndex));
                _tmpIndex++;
                _containerIndex++;
                // Example: with 2500 keys, full batches are sent after the 999th and 1998th keys,
                // and the remaining 502 keys are sent after the loop.
                if (_containerIndex == 999) {
                    __fetchRelationshipSeasonAsTvShowSeason(_tmpInnerMap);
                    // A fresh map per batch, so the next recursive call never sees keys that were
                    // already queried.
                    _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
                    _containerIndex = 0;
                }
            }
            // Sends the partial last batch. When the key count is an exact multiple of 999, the
            // counter is already 0 and nothing more is sent.
            if (_containerIndex > 0) {
                __fetchRelationshipSeasonAsTvShowSeason(_tmpInnerMap);
                return;
            }
            return;
        }
        // Only maps with 1 to 999 keys reach this point, so the query below binds at most 999
        // values.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `seasonId`,`show_id`,`season_number`,`season_image`,`episodes_count`,`trailer_link`,`vod_type`,`favorite` FROM `tb_season` WHERE `show_id` IN (");
        final int _inputSize = longSparseArray.size();
        // Adds one ? per key, so for three keys the SQL ends in IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument per key and none besides, so the acquired statement has exactly as many
        // slots as placeholders.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds the keys from position 1 in map order, matching the placeholders one to one.
        for (int i = 0; i < longSparseArray.size(); i++) {
            final long _item = longSparseArray.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // This statement is run outside any transaction of its own; getShowWithSeasons calls it
        // inside the transaction it opens.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // The key column is looked up by name rather than with the throwing variant, so if
            // show_id is missing the lists stay empty instead of an exception being raised.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "show_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed positions follow the explicit column list in the SELECT above;
            // reordering that list means changing them too.
            final int _cursorIndexOfSeasonId = 0;
            final int _cursorIndexOfShowId = 1;
            final int _cursorIndexOfSeasonNumber = 2;
            final int _cursorIndexOfSeasonImage = 3;
            final int _cursorIndexOfEpisodesCount = 4;
            final int _cursorIndexOfTrailerLink = 5;
            final int _cursorIndexOfVodContentType = 6;
            final int _cursorIndexOfFavorite = 7;
            // Each season row is matched to its show's list by show_id alone.
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // A show_id with no list in this map is skipped. In a batch call the map holds
                // exactly the keys that batch queried.
                ArrayList<TvShowSeason> _tmpTvShowSeasonsCollection = longSparseArray.get(_tmpKey);
                if (_tmpTvShowSeasonsCollection != null) {
                    final TvShowSeason _item_1;
                    _item_1 = new TvShowSeason();
                    final int _tmpSeasonId;
                    // seasonId, show_id and season_number are read with getInt and no null check,
                    // unlike the nullable columns below.
                    _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
                    _item_1.setSeasonId(_tmpSeasonId);
                    final int _tmpShowId;
                    _tmpShowId = _cursor.getInt(_cursorIndexOfShowId);
                    _item_1.setShowId(_tmpShowId);
                    final int _tmpSeasonNumber;
                    _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
                    _item_1.setSeasonNumber(_tmpSeasonNumber);
                    final String _tmpSeasonImage;
                    // A NULL image stays null on the season rather than becoming an empty string.
                    if (_cursor.isNull(_cursorIndexOfSeasonImage)) {
                        _tmpSeasonImage = null;
                    } else {
                        _tmpSeasonImage = _cursor.getString(_cursorIndexOfSeasonImage);
                    }
                    _item_1.setSeasonImage(_tmpSeasonImage);
                    final Integer _tmpEpisodesCount;
                    // episodes_count maps to Integer here, so a NULL count stays null; the show
                    // table's episodes_count, by contrast, is read as a plain int.
                    if (_cursor.isNull(_cursorIndexOfEpisodesCount)) {
                        _tmpEpisodesCount = null;
                    } else {
                        _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfEpisodesCount);
                    }
                    _item_1.setEpisodesCount(_tmpEpisodesCount);
                    final String _tmpTrailerLink;
                    if (_cursor.isNull(_cursorIndexOfTrailerLink)) {
                        _tmpTrailerLink = null;
                    } else {
                        _tmpTrailerLink = _cursor.getString(_cursorIndexOfTrailerLink);
                    }
                    _item_1.setTrailerLink(_tmpTrailerLink);
                    final Integer _tmp;
                    // A NULL vod_type is passed to the converter as null, and the converter
                    // decides the resulting value.
                    if (_cursor.isNull(_cursorIndexOfVodContentType)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfVodContentType);
                    }
                    _item_1.setVodType(__roomConverters.toVodContentType(_tmp));
                    final boolean _tmpFavorite;
                    final int _tmp_1;
                    // The integer favorite column becomes a boolean: 0 is false and any other
                    // stored value, such as 1, is true.
                    _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                    _tmpFavorite = _tmp_1 != 0;
                    _item_1.setFavorite(_tmpFavorite);
                    // Seasons are appended in cursor order. The query has no ORDER BY, so the
                    // order within a list is whatever SQLite returns.
                    _tmpTvShowSeasonsCollection.add(_item_1);
                }
            }
        } finally {
            // Closing in finally also covers the early return when show_id is missing.
            _cursor.close();
        }
    }

    /**
     * Stores the database and builds the three adapters against it; insertion and update receive
     * the shared converter instance.
     */
    public TvShowDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // __roomConverters is already set by its field initialiser at this point, so the adapter
        // never holds a null converter.
        this.__insertionAdapterOfTvShow = new ShowInsertAdapter(__db, __roomConverters);
        this.__deletionAdapterOfTvShow = new ShowDeleteAdapter(__db);
        this.__updateAdapterOfTvShow = new ShowUpdateAdapter(__db, __roomConverters);
    }

    /**
     * Returns the row id reported for the written row, or -1 if the statement reports no insert.
     * OR REPLACE means an existing showId is replaced rather than rejected.
     */
    @Override
    public long insert(final TvShow item) {
        // Refuses the call if it is made from inside a suspending transaction, where this blocking
        // call must not run.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfTvShow.insertAndReturnId(item);
            // Marking success before endTransaction commits the write. If the adapter throws, this
            // line is skipped and endTransaction in finally rolls the write back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insert(final List<? extends TvShow> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final List<Long> _result = __insertionAdapterOfTvShow.insertAndReturnIdsList(items);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final TvShow items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of deleted rows, but this method discards it.
            __deletionAdapterOfTvShow.handle(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<? extends TvShow> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the DELETE once per item, binding each showId in turn.
            __deletionAdapterOfTvShow.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final TvShow item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds the item's showId twice, for the SET list and for the WHERE
            // clause.
            __updateAdapterOfTvShow.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final List<? extends TvShow> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each item is matched independently by its own showId. Items without a stored row are
            // passed over.
            __updateAdapterOfTvShow.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public TvShow findOne(final Integer id) {
        // SELECT * is resolved against the 22 column names below, so its column order does not
        // matter here.
        final String _sql = "SELECT * FROM tb_tv_show WHERE showId = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null id binds SQL NULL. showId = NULL is never true in SQL, so that call always
        // returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        // The read is checked like the writes, but runs without an explicit transaction.
        __db.assertNotSuspendingTransaction();
        // Passes false for the copy flag and null for the cancellation signal, so the cursor is
        // read directly and the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each index is resolved by name and throws if the column is missing, so a table
            // without one of these 22 columns fails before any row is read.
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "original_title");
            final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
            final int _cursorIndexOfCastMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer_url");
            final int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_url");
            final int _cursorIndexOfSmallPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_poster_url");
            final int _cursorIndexOfVodGroupCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
            final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
            final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
            final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes_count");
            final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "age_rating");
            final int _cursorIndexOfVodHomeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "home_group");
            final int _cursorIndexOfHomePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "home_position");
            final int _cursorIndexOfVodContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_type");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
            // Assigned on both branches below, so the method always returns either a fully mapped
            // show or null.
            final TvShow _result;
            // Only the first row is mapped; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new TvShow();
                final int _tmpShowId;
                // showId is read as a plain int with no null check.
                _tmpShowId = _cursor.getInt(_cursorIndexOfShowId);
                _result.setShowId(_tmpShowId);
                final String _tmpTitle;
                // Nullable text columns give null when the stored value is NULL; each value then
                // goes into the TvShow through its setter.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpOriginalTitle;
                if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
                    _tmpOriginalTitle = null;
                } else {
                    _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
                }
                _result.setOriginalTitle(_tmpOriginalTitle);
                final String _tmpStreamUrl;
                if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
                    _tmpStreamUrl = null;
                } else {
                    _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                }
                _result.setStreamUrl(_tmpStreamUrl);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _result.setDescription(_tmpDescription);
                final String _tmpDirector;
                if (_cursor.isNull(_cursorIndexOfDirector)) {
                    _tmpDirector = null;
                } else {
                    _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                }
                _result.setDirector(_tmpDirector);
                final String _tmpCastMembers;
                if (_cursor.isNull(_cursorIndexOfCastMembers)) {
                    _tmpCastMembers = null;
                } else {
                    _tmpCastMembers = _cursor.getString(_cursorIndexOfCastMembers);
                }
                _result.setCastMembers(_tmpCastMembers);
                final Integer _tmpYear;
                // year, age_rating and home_position map to Integer, so a NULL stays null instead
                // of turning into 0.
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                }
                _result.setYear(_tmpYear);
                final String _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = _cursor.getString(_cursorIndexOfRating);
                }
                _result.setRating(_tmpRating);
                final String _tmpTrailerUrl;
                if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
                    _tmpTrailerUrl = null;
                } else {
                    _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
                }
                _result.setTrailerUrl(_tmpTrailerUrl);
                final String _tmpPosterUrl;
                if (_cursor.isNull(_cursorIndexOfPosterUrl)) {
                    _tmpPosterUrl = null;
                } else {
                    _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
                }
                _result.setPosterUrl(_tmpPosterUrl);
                final String _tmpSmallPosterUrl;
                if (_cursor.isNull(_cursorIndexOfSmallPosterUrl)) {
                    _tmpSmallPosterUrl = null;
                } else {
                    _tmpSmallPosterUrl = _cursor.getString(_cursorIndexOfSmallPosterUrl);
                }
                _result.setSmallPosterUrl(_tmpSmallPosterUrl);
                // The stored group_name text is handed to the converter, with NULL passed in as
                // null, and the converter's result becomes the category.
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfVodGroupCategory)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfVodGroupCategory);
                }
                _result.setVodGroupCategory(__roomConverters.toVodGroupCategory(_tmp));
                final long _tmpLastPlayTime;
                // last_play_time, seasons_count and episodes_count are read as primitives with no
                // null check.
                _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
                _result.setLastPlayTime(_tmpLastPlayTime);
                final int _tmpSeasonsCount;
                _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
                _result.setSeasonsCount(_tmpSeasonsCount);
                final int _tmpEpisodesCount;
                _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfEpisodesCount);
                _result.setEpisodesCount(_tmpEpisodesCount);
                // Age rating is nullable, unlike the two counts read just above.
                final Integer _tmpAgeRating;
                if (_cursor.isNull(_cursorIndexOfAgeRating)) {
                    _tmpAgeRating = null;
                } else {
                    _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                }
                _result.setAgeRating(_tmpAgeRating);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfVodHomeGroup)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfVodHomeGroup);
                }
                // home_group text is converted back through the same converter instance the
                // adapters used to write it.
                _result.setVodHomeGroup(__roomConverters.toVodHomeGroup(_tmp_1));
                final Integer _tmpHomePosition;
                if (_cursor.isNull(_cursorIndexOfHomePosition)) {
                    _tmpHomePosition = null;
                } else {
                    _tmpHomePosition = _cursor.getInt(_cursorIndexOfHomePosition);
                }
                // Keeps a missing home position as null, which the home-layout ordering in
                // getAllShows sorts before any number.
                _result.setHomePosition(_tmpHomePosition);
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfVodContentType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfVodContentType);
                }
                // The integer vod_type goes through the converter, with NULL passed in as null.
                _result.setVodContentType(__roomConverters.toVodContentType(_tmp_2));
                final boolean _tmpFavorite;
                final int _tmp_3;
                // Stored favorite 0 reads as false and any non-zero value reads as true; the
                // adapters write only 0 or 1.
                _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp_3 != 0;
                _result.setFavorite(_tmpFavorite);
                final String _tmpLogoUrl;
                if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                    _tmpLogoUrl = null;
                } else {
                    _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                }
                _result.setLogoUrl(_tmpLogoUrl);
            } else {
                // No row matched, so the caller receives null rather than an empty TvShow.
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor before releasing the pooled statement; the statement is returned
            // to the pool, so it must not be used after this.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TvShow> getAllShows() {
        // SQLite sorts NULL lowest. Rows with a NULL home_group therefore come last under DESC,
        // and within one group a NULL home_position comes before positions 1, 2, 3. Ties on
        // position fall back to title, so two shows at position 1 appear alphabetically.
        final String _sql = "SELECT * FROM tb_tv_show ORDER BY home_group DESC, home_position ASC, title ASC";
        final int _argCount = 0;
        // No arguments are bound, so the statement has zero slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        __db.assertNotSuspendingTransaction();
        // A single forward pass over the cursor, so no copy is requested.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The same 22 name lookups as in findOne; a missing column throws before any row is
            // mapped.
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "original_title");
            final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
            final int _cursorIndexOfCastMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer_url");
            final int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_url");
            final int _cursorIndexOfSmallPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_poster_url");
            final int _cursorIndexOfVodGroupCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
            final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
            final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
            final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes_count");
            final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "age_rating");
            final int _cursorIndexOfVodHomeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "home_group");
            final int _cursorIndexOfHomePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "home_position");
            final int _cursorIndexOfVodContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_type");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
            // Presized to the row count. An empty table gives an empty list, never null.
            final List<TvShow> _result = new ArrayList<TvShow>(_cursor.getCount());
            // Rows are added in cursor order, which keeps the ORDER BY of the query.
            while (_cursor.moveToNext()) {
                final TvShow _item;
                _item = new TvShow();
                final int _tmpShowId;
                // showId is read as a plain int, so the id always has a value, even for a NULL
                // key.
                _tmpShowId = _cursor.getInt(_cursorIndexOfShowId);
                _item.setShowId(_tmpShowId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOriginalTitle;
                if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
                    _tmpOriginalTitle = null;
                } else {
                    _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
                }
                _item.setOriginalTitle(_tmpOriginalTitle);
                final String _tmpStreamUrl;
                if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
                    _tmpStreamUrl = null;
                } else {
                    _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                }
                _item.setStreamUrl(_tmpStreamUrl);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                final String _tmpDirector;
                if (_cursor.isNull(_cursorIndexOfDirector)) {
                    _tmpDirector = null;
                } else {
                    _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                }
                _item.setDirector(_tmpDirector);
                final String _tmpCastMembers;
                if (_cursor.isNull(_cursorIndexOfCastMembers)) {
                    _tmpCastMembers = null;
                } else {
                    _tmpCastMembers = _cursor.getString(_cursorIndexOfCastMembers);
                }
                _item.setCastMembers(_tmpCastMembers);
                // The publication year stays boxed, so an unknown year is kept as null.
                final Integer _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                }
                _item.setYear(_tmpYear);
                final String _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = _cursor.getString(_cursorIndexOfRating);
                }
                _item.setRating(_tmpRating);
                final String _tmpTrailerUrl;
                if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
                    _tmpTrailerUrl = null;
                } else {
                    _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
                }
                _item.setTrailerUrl(_tmpTrailerUrl);
                final String _tmpPosterUrl;
                if (_cursor.isNull(_cursorIndexOfPosterUrl)) {
                    _tmpPosterUrl = null;
                } else {
                    _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
                }
                _item.setPosterUrl(_tmpPosterUrl);
                final String _tmpSmallPosterUrl;
                if (_cursor.isNull(_cursorIndexOfSmallPosterUrl)) {
                    _tmpSmallPosterUrl = null;
                } else {
                    _tmpSmallPosterUrl = _cursor.getString(_cursorIndexOfSmallPosterUrl);
                }
                _item.setSmallPosterUrl(_tmpSmallPosterUrl);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfVodGroupCategory)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfVodGroupCategory);
                }
                // The group category comes back through the converter from the group_name text,
                // the same column that getFavorites sorts on.
                _item.setVodGroupCategory(__roomConverters.toVodGroupCategory(_tmp));
                final long _tmpLastPlayTime;
                // Read as a long with no null branch; findTvShowsInWatch selects on this same
                // value being above 0.
                _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
                _item.setLastPlayTime(_tmpLastPlayTime);
                final int _tmpSeasonsCount;
                _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
                _item.setSeasonsCount(_tmpSeasonsCount);
                final int _tmpEpisodesCount;
                _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfEpisodesCount);
                _item.setEpisodesCount(_tmpEpisodesCount);
                final Integer _tmpAgeRating;
                if (_cursor.isNull(_cursorIndexOfAgeRating)) {
                    _tmpAgeRating = null;
                } else {
                    _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                }
                _item.setAgeRating(_tmpAgeRating);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfVodHomeGroup)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfVodHomeGroup);
                }
                // Home group text is converted back to its object form; the query above sorted on
                // the raw text, not on the converted value.
                _item.setVodHomeGroup(__roomConverters.toVodHomeGroup(_tmp_1));
                final Integer _tmpHomePosition;
                if (_cursor.isNull(_cursorIndexOfHomePosition)) {
                    _tmpHomePosition = null;
                } else {
                    _tmpHomePosition = _cursor.getInt(_cursorIndexOfHomePosition);
                }
                _item.setHomePosition(_tmpHomePosition);
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfVodContentType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfVodContentType);
                }
                // The content type integer passes through the converter, NULL included as null.
                _item.setVodContentType(__roomConverters.toVodContentType(_tmp_2));
                final boolean _tmpFavorite;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
                // Any non-zero stored value counts as a favorite.
                _tmpFavorite = _tmp_3 != 0;
                _item.setFavorite(_tmpFavorite);
                final String _tmpLogoUrl;
                if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                    _tmpLogoUrl = null;
                } else {
                    _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                }
                _item.setLogoUrl(_tmpLogoUrl);
                // Each row yields a new TvShow; no instance is shared between rows.
                _result.add(_item);
            }
            // The list is built in full before the cursor is closed in finally.
            return _result;
        } finally {
            // Runs on both normal return and exception; the statement goes back to the pool after
            // the cursor is closed.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TvShow> findTvShowsInWatch() {
        // A show written with last play time 0 is excluded until a later write stores a positive
        // time.
        final String _sql = "SELECT * FROM tb_tv_show WHERE last_play_time IS NOT NULL AND last_play_time > 0";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        __db.assertNotSuspendingTransaction();
        // Plain single-pass query with no copy flag and no transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once, before the loop, and reused for every row.
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "original_title");
            final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
            final int _cursorIndexOfCastMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer_url");
            final int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_url");
            final int _cursorIndexOfSmallPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_poster_url");
            final int _cursorIndexOfVodGroupCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
            final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
            final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
            final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes_count");
            final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "age_rating");
            final int _cursorIndexOfVodHomeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "home_group");
            final int _cursorIndexOfHomePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "home_position");
            final int _cursorIndexOfVodContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_type");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
            // Presized to the number of matching rows; no match gives an empty list.
            final List<TvShow> _result = new ArrayList<TvShow>(_cursor.getCount());
            // Maps each row the same way as getAllShows, field for field.
            while (_cursor.moveToNext()) {
                final TvShow _item;
                _item = new TvShow();
                final int _tmpShowId;
                _tmpShowId = _cursor.getInt(_cursorIndexOfShowId);
                _item.setShowId(_tmpShowId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOriginalTitle;
                if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
                    _tmpOriginalTitle = null;
                } else {
                    _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
                }
                _item.setOriginalTitle(_tmpOriginalTitle);
                final String _tmpStreamUrl;
                if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
                    _tmpStreamUrl = null;
                } else {
                    _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                }
                _item.setStreamUrl(_tmpStreamUrl);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                final String _tmpDirector;
                if (_cursor.isNull(_cursorIndexOfDirector)) {
                    _tmpDirector = null;
                } else {
                    _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                }
                _item.setDirector(_tmpDirector);
                final String _tmpCastMembers;
                if (_cursor.isNull(_cursorIndexOfCastMembers)) {
                    _tmpCastMembers = null;
                } else {
                    _tmpCastMembers = _cursor.getString(_cursorIndexOfCastMembers);
                }
                _item.setCastMembers(_tmpCastMembers);
                final Integer _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                }
                _item.setYear(_tmpYear);
                final String _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = _cursor.getString(_cursorIndexOfRating);
                }
                _item.setRating(_tmpRating);
                final String _tmpTrailerUrl;
                if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
                    _tmpTrailerUrl = null;
                } else {
                    _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
                }
                _item.setTrailerUrl(_tmpTrailerUrl);
                final String _tmpPosterUrl;
                if (_cursor.isNull(_cursorIndexOfPosterUrl)) {
                    _tmpPosterUrl = null;
                } else {
                    _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
                }
                _item.setPosterUrl(_tmpPosterUrl);
                final String _tmpSmallPosterUrl;
                if (_cursor.isNull(_cursorIndexOfSmallPosterUrl)) {
                    _tmpSmallPosterUrl = null;
                } else {
                    _tmpSmallPosterUrl = _cursor.getString(_cursorIndexOfSmallPosterUrl);
                }
                _item.setSmallPosterUrl(_tmpSmallPosterUrl);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfVodGroupCategory)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfVodGroupCategory);
                }
                // The group category is rebuilt from the stored text through the shared converter.
                _item.setVodGroupCategory(__roomConverters.toVodGroupCategory(_tmp));
                final long _tmpLastPlayTime;
                // Every row here has a last play time above 0, so this value is always positive
                // for results of this query.
                _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
                _item.setLastPlayTime(_tmpLastPlayTime);
                final int _tmpSeasonsCount;
                _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
                _item.setSeasonsCount(_tmpSeasonsCount);
                final int _tmpEpisodesCount;
                _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfEpisodesCount);
                _item.setEpisodesCount(_tmpEpisodesCount);
                final Integer _tmpAgeRating;
                if (_cursor.isNull(_cursorIndexOfAgeRating)) {
                    _tmpAgeRating = null;
                } else {
                    _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                }
                _item.setAgeRating(_tmpAgeRating);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfVodHomeGroup)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfVodHomeGroup);
                }
                _item.setVodHomeGroup(__roomConverters.toVodHomeGroup(_tmp_1));
                final Integer _tmpHomePosition;
                if (_cursor.isNull(_cursorIndexOfHomePosition)) {
                    _tmpHomePosition = null;
                } else {
                    _tmpHomePosition = _cursor.getInt(_cursorIndexOfHomePosition);
                }
                _item.setHomePosition(_tmpHomePosition);
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfVodContentType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfVodContentType);
                }
                // A NULL vod_type reaches the converter as null.
                _item.setVodContentType(__roomConverters.toVodContentType(_tmp_2));
                final boolean _tmpFavorite;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
                // An integer of 0 gives false and anything else gives true.
                _tmpFavorite = _tmp_3 != 0;
                _item.setFavorite(_tmpFavorite);
                final String _tmpLogoUrl;
                if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                    _tmpLogoUrl = null;
                } else {
                    _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                }
                _item.setLogoUrl(_tmpLogoUrl);
                // Appended in cursor order.
                _result.add(_item);
            }
            // The returned list belongs to the caller; no reference to it is kept here.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TvShowWithSeasons> getShowWithSeasons() {
        // No ORDER BY, so the pairs come in whatever order SQLite returns the show rows.
        final String _sql = "SELECT * FROM tb_tv_show";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Checked before beginTransaction, so a call from inside a suspending transaction is
        // refused before any transaction is opened.
        __db.assertNotSuspendingTransaction();
        // Opens the transaction that also covers the tb_season lookup run by the fetch method
        // below.
        __db.beginTransaction();
        try {
            // Passes true for DBUtil's copy flag, unlike the single-pass queries above; this
            // cursor is walked twice.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // All 22 columns must exist, or the throw happens before the first pass starts.
                final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "original_title");
                final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
                final int _cursorIndexOfCastMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
                final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
                final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer_url");
                final int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_url");
                final int _cursorIndexOfSmallPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_poster_url");
                final int _cursorIndexOfVodGroupCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
                final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
                final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
                final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes_count");
                final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "age_rating");
                final int _cursorIndexOfVodHomeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "home_group");
                final int _cursorIndexOfHomePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "home_position");
                final int _cursorIndexOfVodContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_type");
                final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
                // Maps each show id to the list that will receive its seasons; the same lists end
                // up in the returned pairs.
                final LongSparseArray<ArrayList<TvShowSeason>> _collectionSeason = new LongSparseArray<ArrayList<TvShowSeason>>();
                // First pass: one empty list per distinct showId. A duplicate id keeps the list
                // already stored instead of replacing it.
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    // The key is the showId read as a long; the season lookup matches show_id
                    // against these same keys.
                    _tmpKey = _cursor.getLong(_cursorIndexOfShowId);
                    // This check keeps an existing list, so two rows with one id share a single
                    // list.
                    if (_collectionSeason.get(_tmpKey) == null) {
                        _collectionSeason.put(_tmpKey, new ArrayList<TvShowSeason>());
                    }
                }
                // Rewinds to before the first row so that the second pass's moveToNext starts at
                // row 0; without it, the second loop would see no rows.
                _cursor.moveToPosition(-1);
                // Fills the lists in place. With more than 999 shows it runs several season
                // queries, all inside this transaction.
                __fetchRelationshipSeasonAsTvShowSeason(_collectionSeason);
                // One pair per show row, so the result size equals the row count.
                final List<TvShowWithSeasons> _result = new ArrayList<TvShowWithSeasons>(_cursor.getCount());
                // Second pass: builds the show from the row and attaches the list filled above.
                while (_cursor.moveToNext()) {
                    final TvShowWithSeasons _item;
                    final TvShow _tmpShow;
                    // A TvShow is built unless every one of the 22 columns is NULL; in that case
                    // the pair gets a null show.
                    if (!(_cursor.isNull(_cursorIndexOfShowId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfOriginalTitle) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDirector) && _cursor.isNull(_cursorIndexOfCastMembers) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfTrailerUrl) && _cursor.isNull(_cursorIndexOfPosterUrl) && _cursor.isNull(_cursorIndexOfSmallPosterUrl) && _cursor.isNull(_cursorIndexOfVodGroupCategory) && _cursor.isNull(_cursorIndexOfLastPlayTime) && _cursor.isNull(_cursorIndexOfSeasonsCount) && _cursor.isNull(_cursorIndexOfEpisodesCount) && _cursor.isNull(_cursorIndexOfAgeRating) && _cursor.isNull(_cursorIndexOfVodHomeGroup) && _cursor.isNull(_cursorIndexOfHomePosition) && _cursor.isNull(_cursorIndexOfVodContentType) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfLogoUrl))) {
                        // The mapping below is the same as in the single-table queries, field for
                        // field.
                        _tmpShow = new TvShow();
                        final int _tmpShowId;
                        // Read as an int for the show itself, while the key lookup below reads the
                        // same column as a long.
                        _tmpShowId = _cursor.getInt(_cursorIndexOfShowId);
                        _tmpShow.setShowId(_tmpShowId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _tmpShow.setTitle(_tmpTitle);
                        final String _tmpOriginalTitle;
                        if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
                            _tmpOriginalTitle = null;
                        } else {
                            _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
                        }
                        _tmpShow.setOriginalTitle(_tmpOriginalTitle);
                        final String _tmpStreamUrl;
                        if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
                            _tmpStreamUrl = null;
                        } else {
                            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                        }
                        _tmpShow.setStreamUrl(_tmpStreamUrl);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _tmpShow.setDescription(_tmpDescription);
                        final String _tmpDirector;
                        if (_cursor.isNull(_cursorIndexOfDirector)) {
                            _tmpDirector = null;
                        } else {
                            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                        }
                        _tmpShow.setDirector(_tmpDirector);
                        final String _tmpCastMembers;
                        if (_cursor.isNull(_cursorIndexOfCastMembers)) {
                            _tmpCastMembers = null;
                        } else {
                            _tmpCastMembers = _cursor.getString(_cursorIndexOfCastMembers);
                        }
                        _tmpShow.setCastMembers(_tmpCastMembers);
                        final Integer _tmpYear;
                        if (_cursor.isNull(_cursorIndexOfYear)) {
                            _tmpYear = null;
                        } else {
                            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        }
                        _tmpShow.setYear(_tmpYear);
                        final String _tmpRating;
                        if (_cursor.isNull(_cursorIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = _cursor.getString(_cursorIndexOfRating);
                        }
                        _tmpShow.setRating(_tmpRating);
                        final String _tmpTrailerUrl;
                        if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
                            _tmpTrailerUrl = null;
                        } else {
                            _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
                        }
                        _tmpShow.setTrailerUrl(_tmpTrailerUrl);
                        final String _tmpPosterUrl;
                        if (_cursor.isNull(_cursorIndexOfPosterUrl)) {
                            _tmpPosterUrl = null;
                        } else {
                            _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
                        }
                        _tmpShow.setPosterUrl(_tmpPosterUrl);
                        final String _tmpSmallPosterUrl;
                        if (_cursor.isNull(_cursorIndexOfSmallPosterUrl)) {
                            _tmpSmallPosterUrl = null;
                        } else {
                            _tmpSmallPosterUrl = _cursor.getString(_cursorIndexOfSmallPosterUrl);
                        }
                        _tmpShow.setSmallPosterUrl(_tmpSmallPosterUrl);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfVodGroupCategory)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfVodGroupCategory);
                        }
                        // Category text goes back through the converter used when the row was
                        // written.
                        _tmpShow.setVodGroupCategory(__roomConverters.toVodGroupCategory(_tmp));
                        final long _tmpLastPlayTime;
                        // Read with no null check, like the two counts after it.
                        _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
                        _tmpShow.setLastPlayTime(_tmpLastPlayTime);
                        final int _tmpSeasonsCount;
                        _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
                        _tmpShow.setSeasonsCount(_tmpSeasonsCount);
                        final int _tmpEpisodesCount;
                        _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfEpisodesCount);
                        _tmpShow.setEpisodesCount(_tmpEpisodesCount);
                        final Integer _tmpAgeRating;
                        if (_cursor.isNull(_cursorIndexOfAgeRating)) {
                            _tmpAgeRating = null;
                        } else {
                            _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                        }
                        _tmpShow.setAgeRating(_tmpAgeRating);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfVodHomeGroup)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfVodHomeGroup);
                        }
                        _tmpShow.setVodHomeGroup(__roomConverters.toVodHomeGroup(_tmp_1));
                        final Integer _tmpHomePosition;
                        if (_cursor.isNull(_cursorIndexOfHomePosition)) {
                            _tmpHomePosition = null;
                        } else {
                            _tmpHomePosition = _cursor.getInt(_cursorIndexOfHomePosition);
                        }
                        _tmpShow.setHomePosition(_tmpHomePosition);
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfVodContentType)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfVodContentType);
                        }
                        _tmpShow.setVodContentType(__roomConverters.toVodContentType(_tmp_2));
                        final boolean _tmpFavorite;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
                        _tmpFavorite = _tmp_3 != 0;
                        // The integer is turned into a boolean; non-zero means favorite.
                        _tmpShow.setFavorite(_tmpFavorite);
                        final String _tmpLogoUrl;
                        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                            _tmpLogoUrl = null;
                        } else {
                            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                        }
                        _tmpShow.setLogoUrl(_tmpLogoUrl);
                    } else {
                        // The pair keeps a null show here, but a season list is still looked up
                        // below.
                        _tmpShow = null;
                    }
                    ArrayList<TvShowSeason> _tmpSeasonCollection;
                    final long _tmpKey_1;
                    // Reads the same showId column that keyed the map in the first pass.
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfShowId);
                    _tmpSeasonCollection = _collectionSeason.get(_tmpKey_1);
                    // Fallback for a key that is not in the map, so every pair gets a non-null
                    // list. A show with no season rows already has an empty list from the first
                    // pass.
                    if (_tmpSeasonCollection == null) {
                        _tmpSeasonCollection = new ArrayList<TvShowSeason>();
                    }
                    // The list object is the one stored in the map, with no copy made.
                    _item = new TvShowWithSeasons(_tmpShow,_tmpSeasonCollection);
                    _result.add(_item);
                }
                // Marks success only after both passes have finished. If either pass throws, this
                // is skipped and endTransaction closes the transaction without success.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor and statement are released before the outer finally ends the
                // transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Always runs, committing only when setTransactionSuccessful was reached.
            __db.endTransaction();
        }
    }

    @Override
    public List<TvShow> getFavorites() {
        // Sorts on the raw stored text, so NULL group_name rows come first under ASC, followed by
        // the text values in SQLite's default order.
        final String _sql = "SELECT * FROM tb_tv_show WHERE favorite = 1 ORDER BY group_name ASC";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        __db.assertNotSuspendingTransaction();
        // No copy flag, since the cursor is read only once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "original_title");
            final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
            final int _cursorIndexOfCastMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer_url");
            final int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_url");
            final int _cursorIndexOfSmallPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_poster_url");
            final int _cursorIndexOfVodGroupCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
            final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
            final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
            final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes_count");
            final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "age_rating");
            final int _cursorIndexOfVodHomeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "home_group");
            final int _cursorIndexOfHomePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "home_position");
            final int _cursorIndexOfVodContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_type");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
            // No favorites gives an empty list.
            final List<TvShow> _result = new ArrayList<TvShow>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TvShow _item;
                _item = new TvShow();
                final int _tmpShowId;
                _tmpShowId = _cursor.getInt(_cursorIndexOfShowId);
                _item.setShowId(_tmpShowId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOriginalTitle;
                if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
                    _tmpOriginalTitle = null;
                } else {
                    _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
                }
                _item.setOriginalTitle(_tmpOriginalTitle);
                final String _tmpStreamUrl;
                if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
                    _tmpStreamUrl = null;
                } else {
                    _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                }
                _item.setStreamUrl(_tmpStreamUrl);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                final String _tmpDirector;
                if (_cursor.isNull(_cursorIndexOfDirector)) {
                    _tmpDirector = null;
                } else {
                    _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                }
                _item.setDirector(_tmpDirector);
                final String _tmpCastMembers;
                if (_cursor.isNull(_cursorIndexOfCastMembers)) {
                    _tmpCastMembers = null;
                } else {
                    _tmpCastMembers = _cursor.getString(_cursorIndexOfCastMembers);
                }
                _item.setCastMembers(_tmpCastMembers);
                final Integer _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                }
                _item.setYear(_tmpYear);
                final String _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = _cursor.getString(_cursorIndexOfRating);
                }
                _item.setRating(_tmpRating);
                final String _tmpTrailerUrl;
                if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
                    _tmpTrailerUrl = null;
                } else {
                    _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
                }
                _item.setTrailerUrl(_tmpTrailerUrl);
                final String _tmpPosterUrl;
                if (_cursor.isNull(_cursorIndexOfPosterUrl)) {
                    _tmpPosterUrl = null;
                } else {
                    _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
                }
                _item.setPosterUrl(_tmpPosterUrl);
                final String _tmpSmallPosterUrl;
                if (_cursor.isNull(_cursorIndexOfSmallPosterUrl)) {
                    _tmpSmallPosterUrl = null;
                } else {
                    _tmpSmallPosterUrl = _cursor.getString(_cursorIndexOfSmallPosterUrl);
                }
                _item.setSmallPosterUrl(_tmpSmallPosterUrl);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfVodGroupCategory)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfVodGroupCategory);
                }
                // Every row here has favorite = 1, but the category is still converted for each
                // row the same way as elsewhere.
                _item.setVodGroupCategory(__roomConverters.toVodGroupCategory(_tmp));
                final long _tmpLastPlayTime;
                _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
                _item.setLastPlayTime(_tmpLastPlayTime);
                final int _tmpSeasonsCount;
                _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
                _item.setSeasonsCount(_tmpSeasonsCount);
                final int _tmpEpisodesCount;
                _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfEpisodesCount);
                _item.setEpisodesCount(_tmpEpisodesCount);
                final Integer _tmpAgeRating;
                if (_cursor.isNull(_cursorIndexOfAgeRating)) {
                    _tmpAgeRating = null;
                } else {
                    _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                }
                _item.setAgeRating(_tmpAgeRating);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfVodHomeGroup)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfVodHomeGroup);
                }
                _item.setVodHomeGroup(__roomConverters.toVodHomeGroup(_tmp_1));
                final Integer _tmpHomePosition;
                if (_cursor.isNull(_cursorIndexOfHomePosition)) {
                    _tmpHomePosition = null;
                } else {
                    _tmpHomePosition = _cursor.getInt(_cursorIndexOfHomePosition);
                }
                _item.setHomePosition(_tmpHomePosition);
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfVodContentType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfVodContentType);
                }
                _item.setVodContentType(__roomConverters.toVodContentType(_tmp_2));
                final boolean _tmpFavorite;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
                // Rows selected by favorite = 1 always read as true here.
                _tmpFavorite = _tmp_3 != 0;
                _item.setFavorite(_tmpFavorite);
                final String _tmpLogoUrl;
                if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                    _tmpLogoUrl = null;
                } else {
                    _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                }
                _item.setLogoUrl(_tmpLogoUrl);
                // Added in group_name order as the query sorted them.
                _result.add(_item);
            }
            // Returned before the finally block runs, which then closes the cursor.
            return _result;
        } finally {
            // Cleanup happens whether mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TvShow> getShowsByGroup(final String group) {
        // Ascending order puts NULL home_position rows first, then 1, 2, 3; ties are in whatever
        // order SQLite returns.
        final String _sql = "SELECT * FROM tb_tv_show WHERE group_name = ? ORDER BY home_position Asc";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null group binds NULL. group_name = NULL is never true, so that call returns an empty
        // list rather than the shows with no group.
        if (group == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, group);
        }
        __db.assertNotSuspendingTransaction();
        // Single-pass query with no transaction of its own.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "original_title");
            final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
            final int _cursorIndexOfCastMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer_url");
            final int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_url");
            final int _cursorIndexOfSmallPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_poster_url");
            final int _cursorIndexOfVodGroupCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
            final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
            final int _cursorIndexOfSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons_count");
            final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes_count");
            final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "age_rating");
            final int _cursorIndexOfVodHomeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "home_group");
            final int _cursorIndexOfHomePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "home_position");
            final int _cursorIndexOfVodContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_type");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
            // No matching group gives an empty list, never null.
            final List<TvShow> _result = new ArrayList<TvShow>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TvShow _item;
                _item = new TvShow();
                final int _tmpShowId;
                _tmpShowId = _cursor.getInt(_cursorIndexOfShowId);
                _item.setShowId(_tmpShowId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpOriginalTitle;
                if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
                    _tmpOriginalTitle = null;
                } else {
                    _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
                }
                _item.setOriginalTitle(_tmpOriginalTitle);
                final String _tmpStreamUrl;
                if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
                    _tmpStreamUrl = null;
                } else {
                    _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                }
                _item.setStreamUrl(_tmpStreamUrl);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                final String _tmpDirector;
                if (_cursor.isNull(_cursorIndexOfDirector)) {
                    _tmpDirector = null;
                } else {
                    _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                }
                _item.setDirector(_tmpDirector);
                final String _tmpCastMembers;
                if (_cursor.isNull(_cursorIndexOfCastMembers)) {
                    _tmpCastMembers = null;
                } else {
                    _tmpCastMembers = _cursor.getString(_cursorIndexOfCastMembers);
                }
                _item.setCastMembers(_tmpCastMembers);
                final Integer _tmpYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpYear = null;
                } else {
                    _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                }
                _item.setYear(_tmpYear);
                final String _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = _cursor.getString(_cursorIndexOfRating);
                }
                _item.setRating(_tmpRating);
                final String _tmpTrailerUrl;
                if (_cursor.isNull(_cursorIndexOfTrailerUrl)) {
                    _tmpTrailerUrl = null;
                } else {
                    _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
                }
                _item.setTrailerUrl(_tmpTrailerUrl);
                final String _tmpPosterUrl;
                if (_cursor.isNull(_cursorIndexOfPosterUrl)) {
                    _tmpPosterUrl = null;
                } else {
                    _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
                }
                _item.setPosterUrl(_tmpPosterUrl);
                final String _tmpSmallPosterUrl;
                if (_cursor.isNull(_cursorIndexOfSmallPosterUrl)) {
                    _tmpSmallPosterUrl = null;
                } else {
                    _tmpSmallPosterUrl = _cursor.getString(_cursorIndexOfSmallPosterUrl);
                }
                _item.setSmallPosterUrl(_tmpSmallPosterUrl);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfVodGroupCategory)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfVodGroupCategory);
                }
                // The matched group_name text is converted back into the category object for each
                // row.
                _item.setVodGroupCategory(__roomConverters.toVodGroupCategory(_tmp));
                final long _tmpLastPlayTime;
                _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
                _item.setLastPlayTime(_tmpLastPlayTime);
                final int _tmpSeasonsCount;
                _tmpSeasonsCount = _cursor.getInt(_cursorIndexOfSeasonsCount);
                _item.setSeasonsCount(_tmpSeasonsCount);
                final int _tmpEpisodesCount;
                _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfEpisodesCount);
                _item.setEpisodesCount(_tmpEpisodesCount);
                final Integer _tmpAgeRating;
                if (_cursor.isNull(_cursorIndexOfAgeRating)) {
                    _tmpAgeRating = null;
                } else {
                    _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                }
                _item.setAgeRating(_tmpAgeRating);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfVodHomeGroup)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfVodHomeGroup);
                }
                _item.setVodHomeGroup(__roomConverters.toVodHomeGroup(_tmp_1));
                final Integer _tmpHomePosition;
                if (_cursor.isNull(_cursorIndexOfHomePosition)) {
                    _tmpHomePosition = null;
                } else {
                    _tmpHomePosition = _cursor.getInt(_cursorIndexOfHomePosition);
                }
                _item.setHomePosition(_tmpHomePosition);
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfVodContentType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfVodContentType);
                }
                _item.setVodContentType(__roomConverters.toVodContentType(_tmp_2));
                final boolean _tmpFavorite;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
                // Non-zero means favorite, as in the other mappers.
                _tmpFavorite = _tmp_3 != 0;
                _item.setFavorite(_tmpFavorite);
                final String _tmpLogoUrl;
                if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                    _tmpLogoUrl = null;
                } else {
                    _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                }
                _item.setLogoUrl(_tmpLogoUrl);
                // Appended in home_position order as sorted by the query.
                _result.add(_item);
            }
            // The finally block still runs after this return, closing the cursor and releasing the
            // statement.
            return _result;
        } finally {
            // The cursor is closed first, then the pooled statement is released.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list: no converter types are requested from outside. The converters used
     * here are the instance created in the __roomConverters field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
