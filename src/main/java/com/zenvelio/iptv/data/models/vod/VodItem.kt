/*
 * Flat, immutable summary of a movie or show that Movie.vodItem and TvShow.vodItem build, and that
 * crosses component boundaries as a Parcelable. vodContentType tells which kind it came from,
 * MOVIES or TV_SHOWS.
 */
package com.zenvelio.iptv.data.models.vod

import android.os.Parcel
import android.os.Parcelable

data class VodItem(
    val itemId: Int = 0,
    val title: String? = null,
    val year: Int? = null,
    val rating: String? = null,
    val ageRating: Int? = null,
    val description: String? = null,
    val director: String? = null,
    val castMembers: String? = null,
    val length: Int? = null,
    val lastPlayTime: Long = 0,
    val posterUrl: String? = null,
    val smallPosterUrl: String? = null,
    val trailerUrl: String? = null,
    val isFavorite: Boolean = false,
    val vodContentType: VodContentType = VodContentType.UNKNOWN
) : Parcelable {

    /**
     * Reads in the exact order writeToParcel writes. Nullable Ints come back through readValue as
     * null or a boxed Int. isFavorite comes from a 1/0 int, and the content type goes through
     * fromValue, so an unknown code reads as UNKNOWN.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        VodContentType.fromValue(parcel.readInt())
    )

    /**
     * Nullable Ints use writeValue so that null survives the round trip. itemId and lastPlayTime
     * are written as plain primitives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemId)
        parcel.writeString(title)
        parcel.writeValue(year)
        parcel.writeString(rating)
        parcel.writeValue(ageRating)
        parcel.writeString(description)
        parcel.writeString(director)
        parcel.writeString(castMembers)
        parcel.writeValue(length)
        parcel.writeLong(lastPlayTime)
        parcel.writeString(posterUrl)
        parcel.writeString(smallPosterUrl)
        parcel.writeString(trailerUrl)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(vodContentType.value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VodItem> {
        override fun createFromParcel(parcel: Parcel): VodItem = VodItem(parcel)
        override fun newArray(size: Int): Array<VodItem?> = arrayOfNulls(size)
    }
}
