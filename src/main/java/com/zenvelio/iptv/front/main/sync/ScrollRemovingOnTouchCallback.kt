package com.zenvelio.iptv.front.main.sync

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Touch listener that adds a scroll listener to the touched RecyclerView when a touch starts
 * while [recyclerView] is idle, and removes it again when the touch ends without a scroll.
 *
 * @param recyclerView The RecyclerView whose scroll state must be idle for the listener to be added.
 * @param scrollListener The scroll listener to add and remove.
 */
class ScrollRemovingOnTouchCallback(
    private val recyclerView: RecyclerView?,
    private val scrollListener: RecyclerView.OnScrollListener?
) : RecyclerView.OnItemTouchListener {
    /**
     * Scroll offset of the touched view at ACTION_DOWN, compared at ACTION_UP to tell a tap from a
     * scroll.
     */
    private var lastScrollY = 0

    /**
     * Forwards touch events to [onTouchEvent] while the touched RecyclerView is idle.
     *
     * @param rv The RecyclerView being touched.
     * @param e The MotionEvent representing the touch event.
     * @return Always false; the touch event is never intercepted.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (rv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // RecyclerView calls an item touch listener's onTouchEvent only after
            // onInterceptTouchEvent returns true. Since this never intercepts, events are
            // forwarded here by hand.
            onTouchEvent(rv, e)
        }
        return false
    }

    /**
     * Handles touch events on the RecyclerView to manage scroll listeners.
     *
     * @param rv The RecyclerView being touched.
     * @param e The MotionEvent representing the touch event.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        scrollListener?.let {
            // The idle check is on the constructor's recyclerView, not the touched rv, so the
            // listener is added only while that view is not scrolling.
            if (e.action == MotionEvent.ACTION_DOWN && recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                lastScrollY = rv.scrollY
                rv.addOnScrollListener(it)
            } else if (e.action == MotionEvent.ACTION_UP && rv.scrollY == lastScrollY) {
                // If the offset changed during the touch, the listener stays attached after
                // ACTION_UP.
                rv.removeOnScrollListener(it)
            }
        }
    }

    /**
     * Does nothing.
     *
     * @param disallowIntercept True if the touch event is disallowed to be intercepted, false otherwise.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
