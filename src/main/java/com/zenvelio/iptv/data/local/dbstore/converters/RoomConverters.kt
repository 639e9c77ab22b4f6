/*
 * Converts entity fields that Room cannot store directly: Date to and from epoch milliseconds, and
 * the VOD enums to and from the String or Int kept in their columns. A null maps to null in both
 * directions, except in toVodContentType, whose non-null return type means a null column still
 * yields a VodContentType.
 */
package com.zenvelio.iptv.data.local.dbstore.converters

import androidx.room.TypeConverter
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import com.zenvelio.iptv.data.models.vod.VodGroupContentType
import java.util.Date

class RoomConverters {

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun fromVodGroupCategory(category: VodGroupCategory?): String? = category?.toReceivedString()

    @TypeConverter
    fun toVodGroupCategory(value: String?): VodGroupCategory? = VodGroupCategory.fromReceivedString(value)

    @TypeConverter
    fun fromVodGroupType(type: VodGroupContentType?): Int? = type?.value

    @TypeConverter
    fun toVodGroupType(value: Int?): VodGroupContentType? = VodGroupContentType.fromValue(value)

    @TypeConverter
    fun fromVodContentType(type: VodContentType?): Int? = type?.value

    @TypeConverter
    fun toVodContentType(value: Int?): VodContentType = VodContentType.fromValue(value)

    /**
     * Home-group text is stored exactly as given and read back unchanged.
     */
    @TypeConverter
    fun fromVodHomeGroup(group: String?): String? = group

    @TypeConverter
    fun toVodHomeGroup(value: String?): String? = value
}
