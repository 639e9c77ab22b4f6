/*
 * Room row of tb_season linked to its show by show_id, carrying its episodes in memory and through
 * a Parcel.
 */
package com.zenvelio.iptv.data.models.vod.shows

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.zenvelio.iptv.data.models.vod.VodContentType

@Entity(tableName = "tb_season")
data class TvShowSeason(
    @PrimaryKey var seasonId: Int = 0,
    @ColumnInfo(name = "show_id") var showId: Int = 0,
    @ColumnInfo(name = "season_number") var seasonNumber: Int = 0,
    @ColumnInfo(name = "season_image") var seasonImage: String? = null,
    @ColumnInfo(name = "episodes_count") var episodesCount: Int? = null,
    @ColumnInfo(name = "trailer_link") var trailerLink: String? = null,
    @ColumnInfo(name = "vod_type") var vodType: VodContentType? = VodContentType.TV_SHOWS,
    var favorite: Boolean = false
) : Parcelable {

    /**
     * Declared in the body, so Room ignores it and the data-class equals, hashCode and copy leave
     * it out.
     */
    @Ignore
    var tvShowEpisodes: List<TvShowEpisode> = arrayListOf()

    /**
     * Primary-constructor fields are read first in write order. A null vodType stays null, and an
     * unmatched code becomes UNKNOWN. The episodes are read afterwards in the body, matching their
     * place at the end of writeToParcel, and an absent list becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        (parcel.readValue(Int::class.java.classLoader) as Int?)?.let { VodContentType.fromValue(it) },
        parcel.readInt() != 0
    ) {
        tvShowEpisodes = parcel.createTypedArrayList(TvShowEpisode.CREATOR) ?: arrayListOf()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seasonId)
        parcel.writeInt(showId)
        parcel.writeInt(seasonNumber)
        parcel.writeString(seasonImage)
        parcel.writeValue(episodesCount)
        parcel.writeString(trailerLink)
        parcel.writeValue(vodType?.value)
        parcel.writeInt(if (favorite) 1 else 0)
        // Each episode is written through TvShowEpisode.writeToParcel.
        parcel.writeTypedList(tvShowEpisodes)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TvShowSeason> {
        override fun createFromParcel(parcel: Parcel): TvShowSeason = TvShowSeason(parcel)
        override fun newArray(size: Int): Array<TvShowSeason?> = arrayOfNulls(size)
    }
}
