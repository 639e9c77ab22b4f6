/*
 * Buckets a channel's EPG programmes by day in a TreeMap keyed by a start time from that day, then
 * answers which programme airs now, which one follows a given programme and which has a given
 * content id. Day lookups compare year, month and day fields against CET DateTimes.
 */
package com.zenvelio.iptv.data.local.cache

import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.shared.utils.Time
import com.zenvelio.iptv.shared.utils.cetNowTime
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Date
import java.util.TreeMap

class EpgCacheEntry(epgList: List<ChannelEpgProgramme>?) : TreeMap<Date, ArrayList<ChannelEpgProgramme>>() {

    init {
        // Programmes of the same day are stored under the start of that day's first programme
        var lastDate: Date? = null
        // Only the previous programme's day is compared, so a day that recurs after another day
        // gets a second key.
        epgList?.forEach {
            if (lastDate == null) lastDate = it.start
            else if (Time.sdfDate.format(it.start!!).equals(Time.sdfDate.format(lastDate))) {
            } else lastDate = it.start

            var programmes = get(lastDate!!)
            if (programmes == null) {
                programmes = ArrayList()
                put(lastDate!!, programmes)
            }
            programmes.add(it)
        }
    }

    private fun getProgrammeWith(): ChannelEpgProgramme? {
        val now = cetNowTime()
        // Takes today's bucket, then the first programme that began before now and ends after it;
        // a programme starting or ending exactly now is missed.
        val dateKey = keys.find { now.monthOfYear() == DateTime(it, DateTimeZone.forID("CET")).monthOfYear() &&
                now.dayOfMonth() == DateTime(it, DateTimeZone.forID("CET")).dayOfMonth() &&
                now.year() == DateTime(it, DateTimeZone.forID("CET")).year() }
        dateKey?.let {
            get(it)?.forEach { programme ->
                if (programme.startInDateTime.isBefore(now) && programme.endInDateTime.isAfter(now)) {
                    return programme
                }
            }
        }
        return null
    }

    fun findProgrammeWith(epgId: Long?): ChannelEpgProgramme? {
        if (epgId == null) {
            return currentProgramme
        }
        var epg: ChannelEpgProgramme? = null
        val temp = arrayListOf<ChannelEpgProgramme>()
        entries.forEach { temp.addAll(it.value) }
        // Searches all days, and the last match wins.
        temp.forEach { if (it.contentId == epgId) epg = it }
        return epg
    }

    fun getNextProgramme(currentProgramme: ChannelEpgProgramme?): ChannelEpgProgramme?  {
        currentProgramme ?: return null
        val now = currentProgramme.endInDateTime
        // Uses the bucket of the programme's end day; if the programme isn't in it, indexOf gives
        // -1 and the bucket's first entry is returned, while a bucket's last entry yields null.
        val dateKey = keys.find {
            now.monthOfYear() == DateTime(it, DateTimeZone.forID("CET")).monthOfYear() &&
            now.dayOfMonth() == DateTime(it, DateTimeZone.forID("CET")).dayOfMonth() &&
            now.year() == DateTime(it, DateTimeZone.forID("CET")).year() }
        dateKey?.let {
            get(it)?.let {list ->
                val position = list.indexOf(currentProgramme)
                if ((position + 1) != list.size) return list[position + 1]
            }
        }
        return null
    }

    /**
     * Recomputed from the current time on every read.
     */
    val currentProgramme: ChannelEpgProgramme?
        get() = getProgrammeWith()
}
