/*
 * Room row of tb_movie keyed by movieId, with snake_case column names given through ColumnInfo.
 * Unlike TvShow, this class is not Parcelable itself; vodItem is the Parcelable form of it.
 */
package com.zenvelio.iptv.data.models.vod.movies

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import com.zenvelio.iptv.data.models.vod.VodItem

@Entity(tableName = "tb_movie")
data class Movie(
    @PrimaryKey var movieId: Int = 0,
    var title: String? = null,
    @ColumnInfo(name = "original_title") var originalTitle: String? = null,
    @ColumnInfo(name = "stream_url") var streamUrl: String? = null,
    var description: String? = null,
    var director: String? = null,
    @ColumnInfo(name = "cast") var castMembers: String? = null,
    var year: Int? = null,
    var rating: String? = null,
    var length: Int? = null,
    @ColumnInfo(name = "trailer_url") var trailerUrl: String? = null,
    @ColumnInfo(name = "poster_url") var posterUrl: String? = null,
    @ColumnInfo(name = "sm_poster_url") var smallPosterUrl: String? = null,
    @ColumnInfo(name = "group_name") var vodGroupCategory: VodGroupCategory? = null,
    @ColumnInfo(name = "last_play_time") var lastPlayTime: Long = 0,
    @ColumnInfo(name = "age_rating") var ageRating: Int? = null,
    @ColumnInfo(name = "home_group") var vodHomeGroup: String? = null,
    @ColumnInfo(name = "home_position") var homePosition: Int? = null,
    var favorite: Boolean = false
) {
    /**
     * Built anew on each read, so later edits to this Movie do not reach a VodItem taken earlier.
     * The argument order must follow the VodItem constructor. originalTitle, streamUrl,
     * vodGroupCategory, vodHomeGroup and homePosition are not carried over, and the type is always
     * MOVIES.
     */
    val vodItem: VodItem
        get() = VodItem(
            movieId, title, year, rating, ageRating, description, director, castMembers, length,
            lastPlayTime, posterUrl, smallPosterUrl, trailerUrl, favorite, VodContentType.MOVIES
        )
}
