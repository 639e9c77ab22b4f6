/*
 * Declares storage operations for VOD groups: single and batch insert, delete and update, a lookup
 * by nullable category string, and two list reads.
 */
package com.zenvelio.iptv.data.local.dbstore.dao

import androidx.room.Dao
import com.zenvelio.iptv.data.models.vod.VodGroup

@Dao
interface VodGroupDao {
    fun insert(item: VodGroup): Long
    fun insert(items: List<@JvmWildcard VodGroup>): List<Long>
    fun delete(item: VodGroup)
    fun delete(items: List<@JvmWildcard VodGroup>)
    fun update(item: VodGroup)
    fun update(items: List<@JvmWildcard VodGroup>)
    fun findOne(category: String?): VodGroup?
    fun getAllGroups(): List<VodGroup>?
    fun getAllButAdult(): List<VodGroup>?
}
