/*
 * Deletes one tv show row by matching only its showId: createQuery supplies a DELETE with a single
 * placeholder and bind fills it from the entity, so every other field on the entity is ignored.
 */
package com.zenvelio.iptv.data.local.dbstore.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvelio.iptv.data.models.vod.shows.TvShow;

public final class ShowDeleteAdapter extends EntityDeletionOrUpdateAdapter<TvShow> {
  public ShowDeleteAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `tb_tv_show` WHERE `showId` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, TvShow entity) {
    statement.bindLong(1, entity.getShowId());
  }
}
