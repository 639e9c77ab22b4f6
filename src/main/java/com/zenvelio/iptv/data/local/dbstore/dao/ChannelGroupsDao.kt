/*
 * Declares persistence calls for ChannelGroup rows: insert, delete and update of one group or a
 * list, and a delete-all. Two reads return mutable lists, one of every group and one leaving adult
 * groups out.
 */
package com.zenvelio.iptv.data.local.dbstore.dao

import androidx.room.Dao
import com.zenvelio.iptv.data.models.channel.ChannelGroup

@Dao
interface ChannelGroupsDao {
    fun insert(item: ChannelGroup): Long
    fun insert(items: List<@JvmWildcard ChannelGroup>): List<Long>
    fun delete(item: ChannelGroup)
    fun delete(items: List<@JvmWildcard ChannelGroup>)
    fun update(item: ChannelGroup)
    fun update(items: List<@JvmWildcard ChannelGroup>)
    fun deleteAllGroups()
    fun getAllGroups(): MutableList<ChannelGroup>?
    fun getAllButAdult(): MutableList<ChannelGroup>?
}
