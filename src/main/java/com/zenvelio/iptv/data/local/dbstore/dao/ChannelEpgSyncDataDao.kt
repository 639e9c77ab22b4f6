/*
 * Declares persistence calls for ChannelEpgSyncData records. It can insert, delete or update one
 * record or a list, and inserts return row ids. It can also look up records by a nullable channel
 * id, one lookup returning ChannelEpgSyncWithProgrammes values.
 */
package com.zenvelio.iptv.data.local.dbstore.dao

import androidx.room.Dao
import com.zenvelio.iptv.data.models.channel.ChannelEpgSyncData
import com.zenvelio.iptv.data.models.channel.ChannelEpgSyncWithProgrammes

@Dao
interface ChannelEpgSyncDataDao {
    fun insert(item: ChannelEpgSyncData): Long
    fun insert(items: List<@JvmWildcard ChannelEpgSyncData>): List<Long>
    fun delete(item: ChannelEpgSyncData)
    fun delete(items: List<@JvmWildcard ChannelEpgSyncData>)
    fun update(item: ChannelEpgSyncData)
    fun update(items: List<@JvmWildcard ChannelEpgSyncData>)
    fun getSyncFor(channelId: Int?): List<ChannelEpgSyncData>?
    fun getChannelEpgSyncWithProgrammes(channelId: Int?): List<ChannelEpgSyncWithProgrammes>?
}
