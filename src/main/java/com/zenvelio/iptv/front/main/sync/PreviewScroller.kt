/*
 * Applies the scroll distance from the list it listens to onto the preview list at four times the
 * size. When scrolling stops, it reports the two edge items of the preview list and how much of
 * each is visible. onScrolled scrolls the preview list, then refreshes the public position and
 * percentage fields. On idle, onScrollStateChanged passes the last refreshed values to the
 * callback.
 */
package com.zenvelio.iptv.front.main.sync

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.front.main.sync.ListsScrollSyncHelper.Companion.HEIGHT_RATIO
import com.zenvelio.iptv.shared.utils.getVisibilityPercentageFor
import com.zenvelio.iptv.shared.utils.getVisibilityRectangle
import com.zenvelio.iptv.uiutils.SelfRemovingOnScrollListener

class PreviewScroller(
    private val previewRecyclerView: RecyclerView?,
    private val previewLayoutManager: LinearLayoutManager?,
    private val callback: (ScrollData) -> Unit
) : SelfRemovingOnScrollListener() {

    var firstPosition = 0
    var lastPosition = 0

    var firstVisibilityPercentage = 0F
    var lastVisibilityPercentage = 0F

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Halts any fling of the preview list before the sample is reported.
            previewRecyclerView?.stopScroll()
            callback(
                ScrollData(firstPosition, lastPosition, firstVisibilityPercentage, lastVisibilityPercentage)
            )
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Integer scaling: dy = 3 moves the preview list 12 px, so no fractional remainder has to
        // be kept, unlike in ListingScroller.
        previewRecyclerView?.scrollBy(0, dy * HEIGHT_RATIO.toInt())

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
}
