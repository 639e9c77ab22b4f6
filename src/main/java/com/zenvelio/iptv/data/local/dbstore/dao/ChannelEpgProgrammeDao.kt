/*
 * Declares blocking Room writes for EPG programmes in tb_channel_epg: single and batch insert,
 * delete and update, with no read methods.
 */
package com.zenvelio.iptv.data.local.dbstore.dao

import androidx.room.Dao
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme

@Dao
interface ChannelEpgProgrammeDao {
    fun insert(item: ChannelEpgProgramme): Long
    fun insert(items: List<@JvmWildcard ChannelEpgProgramme>): List<Long>
    fun delete(item: ChannelEpgProgramme)
    fun delete(items: List<@JvmWildcard ChannelEpgProgramme>)
    fun update(item: ChannelEpgProgramme)
    fun update(items: List<@JvmWildcard ChannelEpgProgramme>)
}
