/*
 * Declares persistence calls for FavoriteChannel rows. It can insert, delete or update one item or
 * a list, and inserts return row ids. Its nullable lookups find favorites by channel id alone, by
 * channel and group id, by group, or all of them.
 */
package com.zenvelio.iptv.data.local.dbstore.dao

import androidx.room.Dao
import com.zenvelio.iptv.data.models.channel.FavoriteChannel

@Dao
interface ChannelFavoritesDao {
    fun insert(item: FavoriteChannel): Long
    fun insert(items: List<@JvmWildcard FavoriteChannel>): List<Long>
    fun delete(item: FavoriteChannel)
    fun delete(items: List<@JvmWildcard FavoriteChannel>)
    fun update(item: FavoriteChannel)
    fun update(items: List<@JvmWildcard FavoriteChannel>)
    fun findBy(channelId: Int, groupId: Int): FavoriteChannel?
    fun findOne(channelId: Int): FavoriteChannel?
    fun findRadiosForGroup(groupId: Int): List<FavoriteChannel>?
    fun getAllFavorites(): List<FavoriteChannel>?
}
