/*
 * Stores and reads Movie rows in tb_movie for MovieDao. Writes go through three adapters built in
 * the constructor, each call in its own transaction. Insert and update share bindEntity, which
 * writes all nineteen columns in a fixed order, and update then binds movieId again for its WHERE
 * clause. Every read acquires a RoomSQLiteQuery, binds its argument and passes it to query. query
 * turns each row back into a Movie, using the same RoomConverters for group_name and home_group,
 * so a value written by bindEntity reads back through the matching converter.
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
import com.zenvelio.iptv.data.models.vod.movies.Movie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MovieDao_Impl implements MovieDao {
  public final RoomDatabase __db;

  // Converts vodGroupCategory and vodHomeGroup to and from their stored strings; bindEntity and
  // query both use this one instance.
  public final RoomConverters __roomConverters = new RoomConverters();

  public final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie;

  public final EntityDeletionOrUpdateAdapter<Movie> __deletionAdapterOfMovie;

  public final EntityDeletionOrUpdateAdapter<Movie> __updateAdapterOfMovie;

  public MovieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE: a movie that collides with a stored row on a unique key overwrites that row with
    // every field of the new object. That includes favorite and last_play_time, so inserting again
    // resets them to whatever the object holds.
    this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_movie` (`movieId`,`title`,`original_title`,`stream_url`,`description`,`director`,`cast`,`year`,`rating`,`length`,`trailer_url`,`poster_url`,`sm_poster_url`,`group_name`,`last_play_time`,`age_rating`,`home_group`,`home_position`,`favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        bindEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_movie` WHERE `movieId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        stmt.bindLong(1, value.getMovieId());
      }
    };
    // Twenty placeholders: the nineteen SET values from bindEntity, then movieId again at 20 for
    // the WHERE clause.
    this.__updateAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tb_movie` SET `movieId` = ?,`title` = ?,`original_title` = ?,`stream_url` = ?,`description` = ?,`director` = ?,`cast` = ?,`year` = ?,`rating` = ?,`length` = ?,`trailer_url` = ?,`poster_url` = ?,`sm_poster_url` = ?,`group_name` = ?,`last_play_time` = ?,`age_rating` = ?,`home_group` = ?,`home_position` = ?,`favorite` = ? WHERE `movieId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        bindEntity(stmt, value);
        // Binding the object's own movieId here means update cannot move a row to a new id, and a
        // movie with no stored row updates nothing.
        stmt.bindLong(20, value.getMovieId());
      }
    };
  }

  // Binds columns 1 to 19 in the order both query strings list them. Adding or reordering a column
  // means changing the two queries and this method together.
  private void bindEntity(SupportSQLiteStatement stmt, Movie value) {
    stmt.bindLong(1, value.getMovieId());
    // Each optional text or number field binds SQL NULL when its getter returns null; the same
    // pattern repeats for the columns below.
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    if (value.getOriginalTitle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getOriginalTitle());
    }
    if (value.getStreamUrl() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getStreamUrl());
    }
    if (value.getDescription() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getDescription());
    }
    if (value.getDirector() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getDirector());
    }
    if (value.getCastMembers() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getCastMembers());
    }
    if (value.getYear() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, value.getYear());
    }
    if (value.getRating() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getRating());
    }
    if (value.getLength() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindLong(10, value.getLength());
    }
    if (value.getTrailerUrl() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getTrailerUrl());
    }
    if (value.getPosterUrl() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getPosterUrl());
    }
    if (value.getSmallPosterUrl() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getSmallPosterUrl());
    }
    // The category is written to group_name as the converter's string. getAllMoviesBut and
    // getMoviesByGroup compare raw strings against this column, so callers must pass the same
    // stored form.
    final String _tmp14 = __roomConverters.fromVodGroupCategory(value.getVodGroupCategory());
    if (_tmp14 == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, _tmp14);
    }
    // last_play_time is always bound as a number with no null branch; findMoviesInWatch later
    // selects rows where it is above zero.
    stmt.bindLong(15, value.getLastPlayTime());
    if (value.getAgeRating() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindLong(16, value.getAgeRating());
    }
    // A null result from the home group converter leaves home_group NULL. SQLite sorts NULL
    // lowest, so such movies come last under the DESC ordering in getAllMovies.
    final String _tmp17 = __roomConverters.fromVodHomeGroup(value.getVodHomeGroup());
    if (_tmp17 == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, _tmp17);
    }
    if (value.getHomePosition() == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindLong(18, value.getHomePosition());
    }
    // Stored as 1 for true and 0 for false. getFavorites matches the 1, and query reads any
    // nonzero value back as true.
    stmt.bindLong(19, value.getFavorite() ? 1 : 0);
  }

  @Override
  public long insert(final Movie item) {
    // Throws when called inside a suspending transaction. Otherwise the insert commits only if
    // insertAndReturnId returns normally, and endTransaction in finally rolls back on an
    // exception.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMovie.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Movie> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception on any movie rolls back the
      // ones before it; ids come back in input order.
      List<Long> _result = __insertionAdapterOfMovie.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Movie item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMovie.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Movie> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMovie.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Movie item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMovie.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Movie> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates in the list commit together; if an OR ABORT conflict throws on one movie, none
      // of the updates are kept.
      __updateAdapterOfMovie.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Movie> getAllMovies() {
    // Example: with home groups stored as "top" and "new", "top" rows come first because of DESC.
    // Within a group, home_position 1 precedes 2 and ties fall back to title. NULL home_position
    // rows lead their group, since SQLite sorts NULL lowest.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_movie ORDER BY home_group DESC, home_position ASC, title ASC", 0);
    return query(_statement);
  }

  @Override
  public List<Movie> getAllMoviesBut(final String category) {
    // IS NOT handles NULL both ways. A null category becomes IS NOT NULL and returns every movie
    // that has a group_name. A string such as "kids" drops only that group and still keeps movies
    // whose group_name is NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_movie WHERE group_name IS NOT ? ORDER BY home_group DESC, home_position ASC, title ASC", 1);
    if (category == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, category);
    }
    return query(_statement);
  }

  @Override
  public List<Movie> findMoviesInWatch() {
    // The bound 0 means any positive last_play_time counts and a movie stored with 0 is left out;
    // no ordering is applied.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_movie WHERE last_play_time > ?", 1);
    _statement.bindLong(1, 0);
    return query(_statement);
  }

  @Override
  public List<Movie> getFavorites() {
    // The flag is bound as 1, the value bindEntity writes for true; results are sorted
    // alphabetically by group_name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_movie WHERE favorite = ? ORDER BY group_name ASC", 1);
    _statement.bindLong(1, 1);
    return query(_statement);
  }

  @Override
  public List<Movie> getMoviesByGroup(final String group) {
    // Uses = rather than IS, so a null group binds NULL and matches no row, giving an empty list
    // instead of ungrouped movies.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_movie WHERE group_name = ? ORDER BY home_position ASC", 1);
    if (group == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, group);
    }
    return query(_statement);
  }

  @Override
  public Movie findMovieBy(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_movie WHERE movieId = ?", 1);
    _statement.bindLong(1, id);
    final List<Movie> _result = query(_statement);
    // Returns null when no row has this id, otherwise the first row.
    return _result.isEmpty() ? null : _result.get(0);
  }

  // Shared by every read: maps each row of the bound statement into a new Movie and always returns
  // a list, empty when nothing matched.
  private List<Movie> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name once, and a column missing from the result throws at
      // once. Note that the cast column feeds castMembers and group_name feeds vodGroupCategory.
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movieId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "original_title");
      final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfCastMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer_url");
      final int _cursorIndexOfPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_url");
      final int _cursorIndexOfSmallPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_poster_url");
      final int _cursorIndexOfVodGroupCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
      final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "age_rating");
      final int _cursorIndexOfVodHomeGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "home_group");
      final int _cursorIndexOfHomePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "home_position");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Movie _item = new Movie();
        _item.setMovieId(_cursor.getInt(_cursorIndexOfMovieId));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setOriginalTitle(_cursor.isNull(_cursorIndexOfOriginalTitle) ? null : _cursor.getString(_cursorIndexOfOriginalTitle));
        _item.setStreamUrl(_cursor.isNull(_cursorIndexOfStreamUrl) ? null : _cursor.getString(_cursorIndexOfStreamUrl));
        _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        _item.setDirector(_cursor.isNull(_cursorIndexOfDirector) ? null : _cursor.getString(_cursorIndexOfDirector));
        _item.setCastMembers(_cursor.isNull(_cursorIndexOfCastMembers) ? null : _cursor.getString(_cursorIndexOfCastMembers));
        // Year, length, age rating and home position go through isNull first, so a NULL column
        // stays null on the Movie instead of reading as 0.
        _item.setYear(_cursor.isNull(_cursorIndexOfYear) ? null : _cursor.getInt(_cursorIndexOfYear));
        _item.setRating(_cursor.isNull(_cursorIndexOfRating) ? null : _cursor.getString(_cursorIndexOfRating));
        _item.setLength(_cursor.isNull(_cursorIndexOfLength) ? null : _cursor.getInt(_cursorIndexOfLength));
        _item.setTrailerUrl(_cursor.isNull(_cursorIndexOfTrailerUrl) ? null : _cursor.getString(_cursorIndexOfTrailerUrl));
        _item.setPosterUrl(_cursor.isNull(_cursorIndexOfPosterUrl) ? null : _cursor.getString(_cursorIndexOfPosterUrl));
        _item.setSmallPosterUrl(_cursor.isNull(_cursorIndexOfSmallPosterUrl) ? null : _cursor.getString(_cursorIndexOfSmallPosterUrl));
        // group_name text goes through toVodGroupCategory, the inverse of the converter bindEntity
        // uses; a NULL column passes null in.
        _item.setVodGroupCategory(__roomConverters.toVodGroupCategory(_cursor.isNull(_cursorIndexOfVodGroupCategory) ? null : _cursor.getString(_cursorIndexOfVodGroupCategory)));
        // last_play_time is read with getLong and movieId with getInt, neither with a null check,
        // matching bindEntity, which always binds both.
        _item.setLastPlayTime(_cursor.getLong(_cursorIndexOfLastPlayTime));
        _item.setAgeRating(_cursor.isNull(_cursorIndexOfAgeRating) ? null : _cursor.getInt(_cursorIndexOfAgeRating));
        _item.setVodHomeGroup(__roomConverters.toVodHomeGroup(_cursor.isNull(_cursorIndexOfVodHomeGroup) ? null : _cursor.getString(_cursorIndexOfVodHomeGroup)));
        _item.setHomePosition(_cursor.isNull(_cursorIndexOfHomePosition) ? null : _cursor.getInt(_cursorIndexOfHomePosition));
        _item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, whether mapping
      // succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: this implementation needs no converter classes supplied to it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
