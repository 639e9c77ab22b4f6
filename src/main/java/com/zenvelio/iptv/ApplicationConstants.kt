/*
 * Holds a time format pattern and a string key used elsewhere in the app.
 */
package com.zenvelio.iptv

object ApplicationConstants {

    const val TIME_STR_FORMAT = "%02d:%02d"
    const val IS_UP_TO_DATE = "isUpToDate"
}
