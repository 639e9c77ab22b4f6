/*
 * Room entity for a TV channel, keyed by id and groupId together, so one channel id can appear in
 * several groups; it also implements Parcelable by hand.
 */
package com.zenvelio.iptv.data.models.channel

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

@Entity(tableName = "tb_channels", primaryKeys = ["id", "groupId"])
data class Channel(
    var id: Int = 0,
    var groupId: Int = 0,
    var name: String = "",
    var iconUrl: String? = null,
    var iconUrlDark: String? = null,
    var epgProvided: Boolean = false,
    var maxDelay: Int = 0,
    var favorite: Boolean = false
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; a null name becomes an empty string,
     * and booleans are rebuilt from 1 or 0 ints.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0
    )

    /**
     * Any field added here must also be read at the same position in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(groupId)
        parcel.writeString(name)
        parcel.writeString(iconUrl)
        parcel.writeString(iconUrlDark)
        parcel.writeInt(if (epgProvided) 1 else 0)
        parcel.writeInt(maxDelay)
        parcel.writeInt(if (favorite) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel = Channel(parcel)
        override fun newArray(size: Int): Array<Channel?> = arrayOfNulls(size)
    }
}
