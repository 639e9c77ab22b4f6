package com.zenvelio.iptv.data.local.dbstore.dao

import androidx.room.Dao
import com.zenvelio.iptv.data.models.vod.FavoriteShow

@Dao
interface ShowFavoritesDao {
    fun insert(item: FavoriteShow): Long
    fun insert(items: List<@JvmWildcard FavoriteShow>): List<Long>
    fun delete(item: FavoriteShow)
    fun delete(items: List<@JvmWildcard FavoriteShow>)
    fun update(item: FavoriteShow)
    fun update(items: List<@JvmWildcard FavoriteShow>)
    fun getAllFavorites(): List<FavoriteShow>?
    fun findBy(id: Int): FavoriteShow?
}
