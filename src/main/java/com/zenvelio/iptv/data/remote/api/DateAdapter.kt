package com.zenvelio.iptv.data.remote.api

import com.zenvelio.iptv.shared.utils.Time
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

/**
 * Dates travel as CET timestamps in the form yyyyMMddHHmmss.
 */
class DateAdapter {
    @FromJson
    fun fromJson(value: String): Date = Time.compatTimestampFormat.parse(value)!!

    @ToJson
    fun toJson(value: Date): String = Time.compatTimestampFormat.format(value)
}
