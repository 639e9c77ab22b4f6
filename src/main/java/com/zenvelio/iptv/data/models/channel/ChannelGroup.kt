/*
 * Room row of tb_channel_groups that also carries its channels in memory and through a Parcel.
 * RestClientUtil.parseChannels builds these from JSON.
 */
package com.zenvelio.iptv.data.models.channel

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.zenvelio.iptv.data.models.vod.VodGroupContentType

@Entity(tableName = "tb_channel_groups")
data class ChannelGroup(
    @PrimaryKey var id: Int = 0,
    var name: String = "",
    var typeVodContent: VodGroupContentType? = null
) : Parcelable {

    /**
     * Declared in the body, so Room ignores it and the data-class equals, hashCode and copy leave
     * it out.
     */
    @Ignore
    var channels: MutableList<Channel> = arrayListOf()

    /**
     * typeVodContent comes back through fromValue, so a written null or an unmatched Int both read
     * as null. The channels are read last into the existing list, matching writeTypedList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        VodGroupContentType.fromValue(parcel.readValue(Int::class.java.classLoader) as Int?)
    ) {
        parcel.readTypedList(channels, Channel.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeValue(typeVodContent?.value)
        parcel.writeTypedList(channels)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChannelGroup> {
        override fun createFromParcel(parcel: Parcel): ChannelGroup = ChannelGroup(parcel)
        override fun newArray(size: Int): Array<ChannelGroup?> = arrayOfNulls(size)
    }
}
