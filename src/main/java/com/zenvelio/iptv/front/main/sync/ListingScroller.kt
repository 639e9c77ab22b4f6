/*
 * Mirrors scrolling onto the listing list at a quarter of the distance and, once scrolling stops,
 * reports the two edge items of the preview list and how much of each is visible. Each onScrolled
 * call first scrolls the listing list, then samples the first and last visible preview positions
 * and their visibility percentages into the public fields. When the state turns idle,
 * onScrollStateChanged hands that sample to the callback. The reported values are therefore those
 * of the last onScrolled call, or zeros if none has run yet.
 */
package com.zenvelio.iptv.front.main.sync

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.front.main.sync.ListsScrollSyncHelper.Companion.HEIGHT_RATIO
import com.zenvelio.iptv.shared.utils.getVisibilityPercentageFor
import com.zenvelio.iptv.shared.utils.getVisibilityRectangle
import com.zenvelio.iptv.shared.utils.isNegative
import com.zenvelio.iptv.uiutils.SelfRemovingOnScrollListener
import kotlin.math.abs

class ListingScroller(
    private val listingRecyclerView: RecyclerView?,
    private val previewRecyclerView: RecyclerView?,
    private val previewLayoutManager: LinearLayoutManager?,
    private val callback: (ScrollData) -> Unit
) : SelfRemovingOnScrollListener() {

    /**
     * Fraction of a pixel not yet scrolled, carried between calls; positive after downward
     * scrolls, negative or zero after upward ones.
     */
    private var scrollRemainder: Double = 0.0

    var firstPosition = 0
    var lastPosition = 0

    var firstVisibilityPercentage = 0F
    var lastVisibilityPercentage = 0F

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Halts any fling of the listing list before the sample is reported.
            listingRecyclerView?.stopScroll()
            callback(
                ScrollData(firstPosition, lastPosition, firstVisibilityPercentage, lastVisibilityPercentage)
            )
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val amount = dy / HEIGHT_RATIO
        // the whole amount is scrolled, the fractional part is kept for the next call
        val factor = if (amount.isNegative) {
            val absDy = abs(amount)
            // Example upward: dy = -10 gives amount -2.5 and total 2.5, so -2 px are scrolled and
            // the remainder becomes -0.5; a next dy = -2 gives 0.5 + 0.5 = 1.0 and scrolls -1.
            val total = absDy - scrollRemainder
            scrollRemainder = -total.getRemainder()
            -1 * total
        } else {
            // Example downward: dy = 10 gives 2.5, scrolls 2 px and keeps 0.5; a next dy = 2 adds
            // 0.5 + 0.5 = 1.0 and scrolls 1.
            val total = amount + scrollRemainder
            scrollRemainder = total.getRemainder()
            total
        }
        listingRecyclerView?.scrollBy(0, factor.toInt())

        val r = previewRecyclerView?.getVisibilityRectangle()
        // A position is NO_POSITION when the layout manager is null, and a percentage is 0 when no
        // view is bound at that position.
        firstPosition = previewLayoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        firstVisibilityPercentage =
            previewLayoutManager?.findViewByPosition(firstPosition)?.getVisibilityPercentageFor(r) ?: 0F
        lastPosition = previewLayoutManager?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION
        lastVisibilityPercentage =
            previewLayoutManager?.findViewByPosition(lastPosition)?.getVisibilityPercentageFor(r) ?: 0F
    }

    /**
     * Fractional part with the sign of the receiver, since toInt truncates toward zero.
     */
    private fun Double.getRemainder(): Double = this - toInt()
}
