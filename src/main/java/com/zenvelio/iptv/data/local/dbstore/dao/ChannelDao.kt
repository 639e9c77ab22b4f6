/*
 * Declares blocking Room access to tb_channels: single and batch insert, delete and update, a wipe
 * of every channel, and reads by the (id, groupId) key, by group, or of all rows.
 */
package com.zenvelio.iptv.data.local.dbstore.dao

import androidx.room.Dao
import com.zenvelio.iptv.data.models.channel.Channel

@Dao
interface ChannelDao {
    fun insert(item: Channel): Long
    fun insert(items: List<@JvmWildcard Channel>): List<Long>
    fun delete(item: Channel)
    fun delete(items: List<@JvmWildcard Channel>)
    fun update(item: Channel)
    fun update(items: List<@JvmWildcard Channel>)
    fun deleteAllChannels()
    fun findBy(id: Int, groupId: Int): Channel?
    fun getAllChannels(): List<Channel>?
    fun findChannelsForGroup(groupId: Int): MutableList<Channel>?
}
