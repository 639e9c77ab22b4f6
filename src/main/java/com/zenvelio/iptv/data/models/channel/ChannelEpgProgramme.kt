/*
 * Holds one EPG programme row of tb_channel_epg and carries it between Android components as a
 * Parcelable. start and stop are plain Dates. The derived properties read them in the CET zone,
 * and isInDelayScope uses that view to test whether a programme began within the last maxDelay
 * minutes. The Parcel constructor must read fields in exactly the order writeToParcel writes them,
 * or every later field is misread.
 */
package com.zenvelio.iptv.data.models.channel

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Date

@Entity(tableName = "tb_channel_epg")
data class ChannelEpgProgramme(
    @PrimaryKey var id: Long? = null,
    var contentId: Long? = null,
    var title: String? = null,
    var start: Date? = null,
    var stop: Date? = null,
    var desc: String? = null,
    var channelName: String? = null,
    var channelId: Int = 0,
    var home_group: String? = null,
    var home_group_order: String? = null,
    var image: String? = null,
    var imageBig: String? = null
) : Parcelable {

    val startInDateTime: DateTime
        get() = DateTime(start, DateTimeZone.forID("CET"))

    val endInDateTime: DateTime
        get() = DateTime(stop, DateTimeZone.forID("CET"))

    val durationInSeconds: Int
        get() = if (start != null && stop != null) ((stop!!.time - start!!.time) / 1000).toInt() else 0

    /**
     * True only when start is strictly before now and strictly after now minus maxDelay minutes.
     * With now at 20:10 and maxDelay 30, a 20:00 start gives true, while a 19:30 or 20:15 start
     * gives false.
     */
    fun isInDelayScope(maxDelay: Int): Boolean {
        val now = DateTime.now(DateTimeZone.forID("CET"))
        return startInDateTime.isBefore(now) && startInDateTime.isAfter(now.minusMinutes(maxDelay))
    }

    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readString(),
        (parcel.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) },
        (parcel.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(contentId)
        parcel.writeString(title)
        // Dates travel as epoch-millisecond Longs through writeValue, so a null Date reads back as
        // null.
        parcel.writeValue(start?.time)
        parcel.writeValue(stop?.time)
        parcel.writeString(desc)
        parcel.writeString(channelName)
        parcel.writeInt(channelId)
        parcel.writeString(home_group)
        parcel.writeString(home_group_order)
        parcel.writeString(image)
        parcel.writeString(imageBig)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChannelEpgProgramme> {
        override fun createFromParcel(parcel: Parcel): ChannelEpgProgramme = ChannelEpgProgramme(parcel)
        override fun newArray(size: Int): Array<ChannelEpgProgramme?> = arrayOfNulls(size)
    }
}
