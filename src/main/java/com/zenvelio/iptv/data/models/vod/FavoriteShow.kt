/*
 * Room row keyed by showId, so a show is stored at most once.
 */
package com.zenvelio.iptv.data.models.vod

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_favorite_show")
data class FavoriteShow(@PrimaryKey val showId: Int)
