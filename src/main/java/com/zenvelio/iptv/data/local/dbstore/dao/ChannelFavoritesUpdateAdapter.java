/*
 * Update adapter for tb_favorite_channels that finds rows by channelId and rewrites both columns;
 * UPDATE OR ABORT throws on a constraint clash.
 */
package com.zenvelio.iptv.data.local.dbstore.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvelio.iptv.data.models.channel.FavoriteChannel;

public final class ChannelFavoritesUpdateAdapter extends EntityDeletionOrUpdateAdapter<FavoriteChannel> {
  public ChannelFavoritesUpdateAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `tb_favorite_channels` SET `channelId` = ?,`group_id` = ? WHERE `channelId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, FavoriteChannel value) {
    // channelId fills both SET slot 1 and WHERE slot 3, so the row keeps its id and only group_id
    // can change.
    stmt.bindLong(1, value.getChannelId());
    stmt.bindLong(2, value.getGroupId());
    stmt.bindLong(3, value.getChannelId());
  }
}
