/*
 * Room row of tb_channel_epg_sync keyed by channelId. Room skips programme, which
 * RestClientUtil.fillMissingEpg sorts and fills.
 */
package com.zenvelio.iptv.data.models.channel

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "tb_channel_epg_sync")
class ChannelEpgSyncData {
    @PrimaryKey
    var channelId: Int = 0
    var channelName: String? = null
    var synced: Date? = null

    @Ignore
    var programme: List<ChannelEpgProgramme> = arrayListOf()
}
