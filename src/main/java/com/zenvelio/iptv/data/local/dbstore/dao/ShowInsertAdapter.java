/*
 * Writes a TvShow into tb_tv_show as an insert-or-replace. createQuery supplies a statement with
 * 22 placeholders, and bind fills them from the entity's getters in the same column order.
 * Nullable text and number fields become SQL NULL when their getter returns null. The group
 * category, home group and content type first pass through the RoomConverters instance the DAO
 * hands in, and favorite is stored as 1 or 0. Because of OR REPLACE, inserting a show whose showId
 * already has a row replaces that row instead of failing.
 */
package com.zenvelio.iptv.data.local.dbstore.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvelio.iptv.data.local.dbstore.converters.RoomConverters;
import com.zenvelio.iptv.data.models.vod.shows.TvShow;

final class ShowInsertAdapter extends EntityInsertionAdapter<TvShow> {
  /**
   * Supplied by the DAO, which reads the converted columns back through this same instance.
   */
  private final RoomConverters converters;

  ShowInsertAdapter(RoomDatabase __db, RoomConverters converters) {
    super(__db);
    this.converters = converters;
  }

  @Override
  public final String createQuery() {
    // Placeholder positions 1 to 22 follow this column list one to one; bind must use the same
    // order, or each value lands in the wrong column.
    return "INSERT OR REPLACE INTO `tb_tv_show` (`showId`,`title`,`original_title`,`stream_url`,`description`,`director`,`cast`,`year`,`rating`,`trailer_url`,`poster_url`,`sm_poster_url`,`group_name`,`last_play_time`,`seasons_count`,`episodes_count`,`age_rating`,`home_group`,`home_position`,`vod_type`,`favorite`,`logo_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, TvShow entity) {
    // showId is bound with no null branch; with OR REPLACE, this value decides whether an existing
    // row is overwritten.
    statement.bindLong(1, entity.getShowId());
    if (entity.getTitle() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getTitle());
    }
    if (entity.getOriginalTitle() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getOriginalTitle());
    }
    if (entity.getStreamUrl() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getStreamUrl());
    }
    if (entity.getDescription() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getDescription());
    }
    if (entity.getDirector() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getDirector());
    }
    // The castMembers getter feeds the column named cast, so the field and column names differ
    // here.
    if (entity.getCastMembers() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getCastMembers());
    }
    if (entity.getYear() == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, entity.getYear());
    }
    if (entity.getRating() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getRating());
    }
    if (entity.getTrailerUrl() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getTrailerUrl());
    }
    if (entity.getPosterUrl() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.getPosterUrl());
    }
    if (entity.getSmallPosterUrl() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.getSmallPosterUrl());
    }
    final String _tmp;
    // The category is stored as whatever text the converter returns, and a null result is written
    // as SQL NULL.
    _tmp = converters.fromVodGroupCategory(entity.getVodGroupCategory());
    if (_tmp == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, _tmp);
    }
    // These three columns are bound directly with no null branch, unlike the nullable columns
    // around them.
    statement.bindLong(14, entity.getLastPlayTime());
    statement.bindLong(15, entity.getSeasonsCount());
    statement.bindLong(16, entity.getEpisodesCount());
    if (entity.getAgeRating() == null) {
      statement.bindNull(17);
    } else {
      statement.bindLong(17, entity.getAgeRating());
    }
    final String _tmp_1;
    _tmp_1 = converters.fromVodHomeGroup(entity.getVodHomeGroup());
    if (_tmp_1 == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, _tmp_1);
    }
    if (entity.getHomePosition() == null) {
      statement.bindNull(19);
    } else {
      statement.bindLong(19, entity.getHomePosition());
    }
    final Integer _tmp_2;
    // Content type is stored as the converter's integer result, or NULL when the converter returns
    // null.
    _tmp_2 = converters.fromVodContentType(entity.getVodContentType());
    if (_tmp_2 == null) {
      statement.bindNull(20);
    } else {
      statement.bindLong(20, _tmp_2);
    }
    final int _tmp_3;
    // The boolean is stored as an integer: true becomes 1 and false becomes 0, which is the value
    // the DAO's favorite = 1 filter looks for.
    _tmp_3 = entity.getFavorite() ? 1 : 0;
    statement.bindLong(21, _tmp_3);
    if (entity.getLogoUrl() == null) {
      statement.bindNull(22);
    } else {
      statement.bindString(22, entity.getLogoUrl());
    }
  }
}
