/*
 * Groups integer codes by the sections named in its comments, plus a database name, hide delay
 * limits and two string keys.
 */
package com.zenvelio.iptv.data

object DataConst {

    //Play Solution
    const val MTS = 1
    /**
     * The five codes are distinct, 1 to 5, so each value picks out exactly one entry.
     */
    const val A1_SRBIJA = 5
    const val MTEL_ME = 2
    const val MTEL_BH = 3
    const val SUPERNOVA = 4

    //Playback Mode
    const val MODE_NO_PLAYBACK = 0
    const val MODE_ONLY_WIFI_PLAYBACK = 1
    const val MODE_ALWAYS_PLAYBACK = 2

    //Video Content Scale
    const val VIDEO_FILL = 0
    const val VIDEO_FIT = 1
    const val VIDEO_FIXED_WIDTH = 2
    const val VIDEO_FIXED_HEIGHT = 3
    const val VIDEO_ZOOM = 4

    const val DB_NAME = "app-channels-db"

    /**
     * The default of 10 lies inside the 5 to 20 range.
     */
    const val HIDE_DELAY_MIN_VALUE = 5
    const val HIDE_DELAY_MAX_VALUE = 20
    const val HIDE_DELAY_DEF_VALUE = 10

    const val UPDATE_TIMER = "UPDATE_TIMER"
    const val HIDE_TIMER = "HIDE_TIMER"
}
