package com.zenvelio.iptv.shared.utils

import android.graphics.Color
import androidx.annotation.ColorInt
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

object Utils {

    @ColorInt
    fun makeStatusBarColor(@ColorInt color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Lowers the HSV value by 8% and keeps hue and saturation. Alpha is dropped, so the result
        // is opaque.
        hsv[2] *= 0.92f
        return Color.HSVToColor(hsv)
    }


    /**
     * Converts time (in seconds) to formatted string (HH:MM)
     *
     * @param seconds time in seconds
     * @return formatted time string (HH:MM which means hours:minutes)
     */
    fun timeFromSeconds(seconds: Long): String {
        // Rounds to the nearest minute, so 3629 s gives "01:00" and 3630 s gives "01:01". Hours do
        // not wrap at 24.
        val tmp = (seconds / 60.0).roundToInt()
        val h = tmp / 60
        val m = tmp % 60
        return String.format(Locale.getDefault(), "%02d:%02d", h, m)
    }

    /**
     * Formats the date as HH:mm in CET, or returns "00:00" when the date is null.
     */
    fun dateAsHmString(date: Date?): String {
        return if (date != null) Time.sdfTime.format(date) else "00:00"
    }

    /**
     * Milliseconds from start to stop, or 0 when either is null.
     */
    fun getMillisBetweenDates(start: Date?, stop: Date?): Long =
        if (start != null && stop != null) stop.time - start.time else 0L
}
