/*
 * Counts consecutive taps on a view, keeping the last down event and the last accepted tap in a
 * shared MultiTapDetector. A down with one pointer is remembered, and a move that leaves the touch
 * slop on both axes within tapTimeout forgets it. An up that follows a remembered down within
 * longPressTimeout becomes a tap, which is compared with the previous tap to extend or restart the
 * count. Every accepted tap schedules one callback on the detector's handler.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import com.zenvelio.iptv.shared.utils.MultiTapDetector

/**
 * Feeds touch events into a [MultiTapDetector] and reports counted taps to [callback].
 */
internal class MultiTapTouchListener(
    private val detector: MultiTapDetector,
    private val callback: Function2<Int, Boolean, Unit>
) : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        if (view == null || motionEvent == null) return false

        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                if (motionEvent.pointerCount == 1) {
                    detector.lastEvent.copyFrom(motionEvent)
                } else {
                    detector.lastEvent.clear()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // cancel if a tap is no longer a tap!
                val tapDelta = motionEvent.eventTime - motionEvent.downTime
                // Both axes must pass scaledTouchSlop before the down is cleared. A drift along
                // only x or only y keeps the pending tap alive.
                if (tapDelta < detector.tapTimeout && Math.abs(motionEvent.x - detector.lastEvent.x) > detector.viewConfiguration.scaledTouchSlop) {
                    if (Math.abs(motionEvent.y - detector.lastEvent.y) > detector.viewConfiguration.scaledTouchSlop) {
                        detector.lastEvent.clear()
                    }
                }
            }
            MotionEvent.ACTION_UP -> { // check taps

                val lastTap = detector.lastEvent
                val currentTap = detector.currentEvent

                // An up counts only when lastEvent has a positive time; otherwise it is ignored
                // and false is returned.
                if (lastTap.time > 0) {
                    val tapDelta = motionEvent.eventTime - motionEvent.downTime
                    if (tapDelta < detector.longPressTimeout) {
                        // The count grows only when this up is within doubleTapTimeout of the
                        // previous accepted up and within scaledDoubleTapSlop on both axes;
                        // otherwise it restarts at 0. Three quick taps in one spot yield 0, 1 and
                        // 2, so tapCount is one less than the taps seen.
                        if (currentTap.time > 0 && motionEvent.eventTime - currentTap.time < detector.doubleTapTimeout && Math.abs(motionEvent.x - currentTap.x) < detector.viewConfiguration.scaledDoubleTapSlop) {
                            if (Math.abs(motionEvent.y - currentTap.y) < detector.viewConfiguration.scaledDoubleTapSlop) {
                                detector.tapCount++
                            } else {
                                detector.tapCount = 0
                            }
                        } else {
                            detector.tapCount = 0
                        }
                        detector.currentEvent.copyFrom(motionEvent)

                        // The count is captured now. The callback fires doubleTapTimeout later
                        // with this value, even if more taps follow, and always passes false (no long
                        // press) as the second argument.
                        val tapCount = detector.tapCount

                        detector.handler.postDelayed({
                            callback.invoke(tapCount, false)
                        }, detector.doubleTapTimeout.toLong())

                        // The event is consumed only from the second linked tap onward; a lone tap
                        // returns false.
                        if (tapCount == 0) return false
                        return true

                    }
                }
                return false
            }
            else -> {
                // Every other action, including cancel and extra pointers going down or up,
                // triggers performClick and is not consumed. Down and move reach the final true.
                view.performClick()
                return false
            }
        }

        return true
    }
}
