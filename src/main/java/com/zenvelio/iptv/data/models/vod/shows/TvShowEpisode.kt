/*
 * Room row of tb_episode keyed by episodeId and tied to its show and season through show_id and
 * season_id. It also travels as a Parcelable. Unlike in TvShowSeason, vodType is non-null here, so
 * it is always written as a plain Int.
 */
package com.zenvelio.iptv.data.models.vod.shows

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zenvelio.iptv.data.models.vod.VodContentType

@Entity(tableName = "tb_episode")
data class TvShowEpisode(
    @PrimaryKey var episodeId: Int = 0,
    @ColumnInfo(name = "show_id") var showId: Int = 0,
    @ColumnInfo(name = "season_id") var seasonId: Int = 0,
    @ColumnInfo(name = "season_number") var seasonNumber: Int = 0,
    @ColumnInfo(name = "episode_number") var episodeNumber: Int = 0,
    var title: String? = null,
    var description: String? = null,
    @ColumnInfo(name = "file_path") var filePath: String? = null,
    var image: String? = null,
    var length: Int? = null,
    @ColumnInfo(name = "last_play_time") var lastPlayTime: Long = 0,
    @ColumnInfo(name = "vod_type") var vodType: VodContentType = VodContentType.TV_SHOWS,
    var favorite: Boolean = false
) : Parcelable {

    /**
     * Arguments are positional and follow the write order: five ints for ids and numbers, four
     * strings, then a nullable length and lastPlayTime. vodType goes through fromValue, so an
     * unknown code becomes UNKNOWN, and favorite comes from a 1/0 int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readLong(),
        VodContentType.fromValue(parcel.readInt()),
        parcel.readInt() != 0
    )

    /**
     * Any change to this order or to a field's write call needs the same change in the Parcel
     * constructor; otherwise every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(episodeId)
        parcel.writeInt(showId)
        parcel.writeInt(seasonId)
        parcel.writeInt(seasonNumber)
        parcel.writeInt(episodeNumber)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(filePath)
        parcel.writeString(image)
        parcel.writeValue(length)
        parcel.writeLong(lastPlayTime)
        parcel.writeInt(vodType.value)
        parcel.writeInt(if (favorite) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TvShowEpisode> {
        override fun createFromParcel(parcel: Parcel): TvShowEpisode = TvShowEpisode(parcel)
        override fun newArray(size: Int): Array<TvShowEpisode?> = arrayOfNulls(size)
    }
}
