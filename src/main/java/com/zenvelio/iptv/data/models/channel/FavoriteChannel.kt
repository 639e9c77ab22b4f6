package com.zenvelio.iptv.data.models.channel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_favorite_channels")
data class FavoriteChannel(
    @PrimaryKey val channelId: Int,
    @ColumnInfo(name = "group_id") val groupId: Int
)
