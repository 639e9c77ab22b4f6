/*
 * Room row of tb_tv_show, filled through a no-argument constructor and mutable properties, that
 * can also travel as a Parcelable together with its seasons. tvShowSeasons is not a column;
 * TvShowWithSeasons gets its seasons through its own field. The getters derive display values from
 * stored fields, and vodItem condenses the show into a VodItem tagged TV_SHOWS. The Parcel
 * constructor reads in exactly writeToParcel's order, with seasons, and through them episodes,
 * last.
 */
package com.zenvelio.iptv.data.models.vod.shows

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import com.zenvelio.iptv.data.models.vod.VodItem

@Entity(tableName = "tb_tv_show")
class TvShow() : Parcelable {
    @PrimaryKey
    var showId: Int = 0
    var title: String? = null
    @ColumnInfo(name = "original_title")
    var originalTitle: String? = null
    @ColumnInfo(name = "stream_url")
    var streamUrl: String? = null
    var description: String? = null
    var director: String? = null
    @ColumnInfo(name = "cast")
    var castMembers: String? = null
    var year: Int? = null
    var rating: String? = null
    @ColumnInfo(name = "trailer_url")
    var trailerUrl: String? = null
    @ColumnInfo(name = "poster_url")
    var posterUrl: String? = null
    @ColumnInfo(name = "sm_poster_url")
    var smallPosterUrl: String? = null
    @ColumnInfo(name = "group_name")
    var vodGroupCategory: VodGroupCategory? = null
    @ColumnInfo(name = "last_play_time")
    var lastPlayTime: Long = 0
    @ColumnInfo(name = "seasons_count")
    var seasonsCount: Int = 0
    @ColumnInfo(name = "episodes_count")
    var episodesCount: Int = 0
    @ColumnInfo(name = "age_rating")
    var ageRating: Int? = null
    @ColumnInfo(name = "home_group")
    var vodHomeGroup: String? = null
    @ColumnInfo(name = "home_position")
    var homePosition: Int? = null
    /**
     * Defaults to TV_SHOWS but is nullable, and a null survives the Parcel round trip.
     */
    @ColumnInfo(name = "vod_type")
    var vodContentType: VodContentType? = VodContentType.TV_SHOWS
    var favorite: Boolean = false
    @ColumnInfo(name = "logo_url")
    var logoUrl: String? = null

    /**
     * Room ignores this list. It starts empty and travels in a Parcel as a typed list of
     * TvShowSeason.
     */
    @Ignore
    var tvShowSeasons: List<TvShowSeason> = arrayListOf()

    val itemId: Int
        get() = showId

    /**
     * Built anew on each read. length is passed as null, and originalTitle, streamUrl,
     * seasonsCount, episodesCount and logoUrl are not carried over.
     */
    val vodItem: VodItem
        get() = VodItem(
            showId, title, year, rating, ageRating, description, director, castMembers, null,
            lastPlayTime, posterUrl, smallPosterUrl, trailerUrl, favorite, VodContentType.TV_SHOWS
        )

    val previewVideoUrl: String?
        get() = trailerUrl

    /**
     * Gives ageRating as text, so 12 gives "12", and null when there is no rating.
     */
    val rated: String?
        get() = ageRating?.toString()

    fun getVodItemFromTvShow(): VodItem = vodItem

    fun getTitleFromTvShow(): String? = title

    /**
     * Uses the received string, so ACTION gives "ACTION & ADVENTURE MOVIES". Returns null without
     * a category.
     */
    fun getGenreFromTvShow(): String? = vodGroupCategory?.toReceivedString()

    fun getDescriptionFromTvShow(): String? = description

    fun getReleaseDate(): String? = year?.toString()

    fun getPosterHttpsUrl(url: String?): String? = url?.replaceFirst("http://", "https://")

    constructor(parcel: Parcel) : this() {
        showId = parcel.readInt()
        title = parcel.readString()
        originalTitle = parcel.readString()
        streamUrl = parcel.readString()
        description = parcel.readString()
        director = parcel.readString()
        castMembers = parcel.readString()
        year = parcel.readValue(Int::class.java.classLoader) as Int?
        rating = parcel.readString()
        trailerUrl = parcel.readString()
        posterUrl = parcel.readString()
        smallPosterUrl = parcel.readString()
        // The category travels by constant name, and valueOf throws if the name is not a
        // VodGroupCategory constant.
        vodGroupCategory = parcel.readString()?.let { VodGroupCategory.valueOf(it) }
        lastPlayTime = parcel.readLong()
        seasonsCount = parcel.readInt()
        episodesCount = parcel.readInt()
        ageRating = parcel.readValue(Int::class.java.classLoader) as Int?
        vodHomeGroup = parcel.readString()
        homePosition = parcel.readValue(Int::class.java.classLoader) as Int?
        vodContentType = (parcel.readValue(Int::class.java.classLoader) as Int?)?.let { VodContentType.fromValue(it) }
        favorite = parcel.readInt() != 0
        logoUrl = parcel.readString()
        // Seasons are read last, as they are written last. A null list falls back to empty.
        tvShowSeasons = parcel.createTypedArrayList(TvShowSeason.CREATOR) ?: arrayListOf()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(showId)
        parcel.writeString(title)
        parcel.writeString(originalTitle)
        parcel.writeString(streamUrl)
        parcel.writeString(description)
        parcel.writeString(director)
        parcel.writeString(castMembers)
        parcel.writeValue(year)
        parcel.writeString(rating)
        parcel.writeString(trailerUrl)
        parcel.writeString(posterUrl)
        parcel.writeString(smallPosterUrl)
        parcel.writeString(vodGroupCategory?.name)
        parcel.writeLong(lastPlayTime)
        parcel.writeInt(seasonsCount)
        parcel.writeInt(episodesCount)
        parcel.writeValue(ageRating)
        parcel.writeString(vodHomeGroup)
        parcel.writeValue(homePosition)
        parcel.writeValue(vodContentType?.value)
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeString(logoUrl)
        parcel.writeTypedList(tvShowSeasons)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TvShow> {
        override fun createFromParcel(parcel: Parcel): TvShow = TvShow(parcel)
        override fun newArray(size: Int): Array<TvShow?> = arrayOfNulls(size)
    }
}
