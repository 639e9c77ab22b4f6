/*
 * Room row of tb_vod_groups keyed by VodGroupCategory, so there is one row per category. The row
 * can also be sent through a Parcel.
 */
package com.zenvelio.iptv.data.models.vod

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_vod_groups")
data class VodGroup(
    @PrimaryKey val vodGroupCategory: VodGroupCategory,
    @ColumnInfo(name = "group_type") val vodGroupContentType: VodGroupContentType?,
    @ColumnInfo(name = "group_category") val vodContentType: VodContentType?
) : Parcelable {

    /**
     * The category travels as its constant name, and valueOf throws on a name it does not know. A
     * null content type stays null. An unmatched Int becomes null for VodGroupContentType but
     * UNKNOWN for VodContentType.
     */
    constructor(parcel: Parcel) : this(
        VodGroupCategory.valueOf(parcel.readString()!!),
        VodGroupContentType.fromValue(parcel.readValue(Int::class.java.classLoader) as Int?),
        (parcel.readValue(Int::class.java.classLoader) as Int?)?.let { VodContentType.fromValue(it) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vodGroupCategory.name)
        parcel.writeValue(vodGroupContentType?.value)
        parcel.writeValue(vodContentType?.value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VodGroup> {
        override fun createFromParcel(parcel: Parcel): VodGroup = VodGroup(parcel)
        override fun newArray(size: Int): Array<VodGroup?> = arrayOfNulls(size)
    }
}
