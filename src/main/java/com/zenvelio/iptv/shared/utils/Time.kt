/*
 * Builds date and time formatters and a calendar, all set to the CET zone except the expiry
 * format. Each getter makes a new instance on every read, so callers never share one
 * SimpleDateFormat, which is not thread-safe.
 */
package com.zenvelio.iptv.shared.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object Time {

    val calendarTimeZone: Calendar
        get() {
            // The zone is given at creation and set again below; the result holds the current
            // moment in CET.
            val cal = Calendar.getInstance(TimeZone.getTimeZone("CET"))
            cal.timeZone = TimeZone.getTimeZone("CET")
            return cal
        }

    val sdfTime: SimpleDateFormat
        get() {
            val out = SimpleDateFormat("HH:mm", Locale.getDefault())
            out.timeZone = TimeZone.getTimeZone("CET")
            return out
        }

    val sdfDate: SimpleDateFormat
        get() {
            val out = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            out.timeZone = TimeZone.getTimeZone("CET")
            return out
        }

    val adapterDateFormat: SimpleDateFormat
        get() {
            val out = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
            out.timeZone = TimeZone.getTimeZone("CET")
            return out
        }

    val compatTimestampFormat: DateFormat
        get() {
            // Digits only, year first, so strings of equal length sort in time order.
            val out = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
            out.timeZone = TimeZone.getTimeZone("CET")
            return out
        }

    val compatDateFormat: DateFormat
        get() {
            val out = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            out.timeZone = TimeZone.getTimeZone("CET")
            return out
        }

    // Uses the device's default time zone, unlike the other formats
    val expireDateFormat: DateFormat
        get() = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
}
