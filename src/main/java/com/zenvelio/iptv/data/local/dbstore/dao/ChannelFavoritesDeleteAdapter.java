/*
 * Statement adapter that deletes favorites by channelId. group_id is not in the WHERE clause, so
 * one call removes that channel from every group.
 */
package com.zenvelio.iptv.data.local.dbstore.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvelio.iptv.data.models.channel.FavoriteChannel;

public final class ChannelFavoritesDeleteAdapter extends EntityDeletionOrUpdateAdapter<FavoriteChannel> {
  public ChannelFavoritesDeleteAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `tb_favorite_channels` WHERE `channelId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, FavoriteChannel value) {
    // Binds the object's channelId to the single placeholder.
    stmt.bindLong(1, value.getChannelId());
  }
}
