/*
 * Statement adapter that removes a tb_channel_epg_sync row by matching the passed object's
 * channelId; channelName and synced play no part.
 */
package com.zenvelio.iptv.data.local.dbstore.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvelio.iptv.data.models.channel.ChannelEpgSyncData;

public final class ChannelEpgSyncDeleteAdapter extends EntityDeletionOrUpdateAdapter<ChannelEpgSyncData> {
  public ChannelEpgSyncDeleteAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `tb_channel_epg_sync` WHERE `channelId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ChannelEpgSyncData value) {
    // Binds only the key, for the single ? placeholder.
    stmt.bindLong(1, value.getChannelId());
  }
}
