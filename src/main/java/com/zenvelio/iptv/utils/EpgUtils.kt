/*
 * Turns a programme's start and stop times into a whole-number percentage of how much of it has
 * elapsed by the current time.
 */
package com.zenvelio.iptv.utils

import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.shared.utils.Time

import kotlin.math.roundToInt

fun ChannelEpgProgramme.getCurrentProgress(): Int {
    val calendar = Time.calendarTimeZone

    val start = this.start

    val end = this.stop

    var currentTimeSeconds = 0L

    val timeDifferenceSeconds = if (start != null && end != null) {
        val difference = (end.time - start.time) / 1000
        currentTimeSeconds = (calendar.time.time - start.time) / 1000
        difference
    } else 0L

    // Without a known duration there is no progress to report
    if (timeDifferenceSeconds == 0L) return 0

    // Unclamped: 900 s into a 3600 s programme gives 25, while before start it goes negative and
    // past stop above 100.
    val currentPercentage = ((100.0 * currentTimeSeconds) / timeDifferenceSeconds)

    return currentPercentage.roundToInt()
}
