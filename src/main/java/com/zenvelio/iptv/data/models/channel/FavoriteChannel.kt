/*
 * Keyed on channelId and group_id together, so a channel can be stored once per group.
 */
package com.zenvelio.iptv.data.models.channel

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "tb_favorite_channels", primaryKeys = ["channelId", "group_id"])
data class FavoriteChannel(
    val channelId: Int,
    @ColumnInfo(name = "group_id") val groupId: Int
)
