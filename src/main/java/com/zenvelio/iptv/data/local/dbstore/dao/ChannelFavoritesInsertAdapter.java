/*
 * Insert adapter for tb_favorite_channels using INSERT OR REPLACE, so a row that conflicts on a
 * unique key is overwritten instead of failing the insert.
 */
package com.zenvelio.iptv.data.local.dbstore.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvelio.iptv.data.models.channel.FavoriteChannel;

public final class ChannelFavoritesInsertAdapter extends EntityInsertionAdapter<FavoriteChannel> {
  public ChannelFavoritesInsertAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `tb_favorite_channels` (`channelId`,`group_id`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, FavoriteChannel value) {
    // Slots follow the column list: slot 1 is channelId and slot 2 is group_id.
    stmt.bindLong(1, value.getChannelId());
    stmt.bindLong(2, value.getGroupId());
  }
}
