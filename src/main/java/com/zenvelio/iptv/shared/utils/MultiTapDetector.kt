/*
 * Holds tap-counting state and timing thresholds for one view, and hands itself with the callback
 * to a MultiTapTouchListener set on that view. All of its state is public and mutable.
 */
package com.zenvelio.iptv.shared.utils

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import unnamed.MultiTapTouchListener

class MultiTapDetector(view: View, callback: (tapCount: Int, longPress: Boolean) -> Unit) {

    var tapCount: Int = 0

    val handler = Handler(Looper.getMainLooper())

    /**
     * These timeouts are read once, in milliseconds, from ViewConfiguration's static defaults;
     * viewConfiguration supplies the per-context values.
     */
    val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout().toLong()

    val tapTimeout = ViewConfiguration.getTapTimeout().toLong()

    val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()

    val viewConfiguration: ViewConfiguration = ViewConfiguration.get(view.context)

    data class Event(
        var time: Long = 0,
        var x: Float = 0F,
        var y: Float = 0F
    ) {

        fun copyFrom(motionEvent: MotionEvent) {
            time = motionEvent.eventTime
            x = motionEvent.x
            y = motionEvent.y
        }

        // Only time is reset; x and y keep their last values.
        fun clear() {
            time = 0
        }
    }

    var lastEvent = Event()
    var currentEvent = Event()


    /**
     * This replaces any touch listener the view already had.
     */
    init {
        view.setOnTouchListener(
            MultiTapTouchListener(
                this,
                callback
            )
        )
    }
}
