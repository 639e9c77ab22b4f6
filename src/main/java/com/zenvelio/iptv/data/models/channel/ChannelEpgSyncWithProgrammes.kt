/*
 * Room result that pairs a sync row with every tb_channel_epg programme whose channelId matches
 * its own.
 */
package com.zenvelio.iptv.data.models.channel

import androidx.room.Embedded
import androidx.room.Relation

data class ChannelEpgSyncWithProgrammes(
    @Embedded val data: ChannelEpgSyncData?,
    @Relation(parentColumn = "channelId", entityColumn = "channelId")
    val playlists: List<ChannelEpgProgramme>
)
