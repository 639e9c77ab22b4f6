/*
 * Draws a row of page indicators beneath a horizontal RecyclerView. getItemOffsets reserves a
 * strip of bottomMargin under each item, and onDrawOver centres one short segment per adapter item
 * in that strip. It draws every segment gray, then the first visible item's segment in
 * colorPrimary. While scrolling, the highlight moves from the active segment to the next one in
 * step with how far the active child has moved past its left edge. The parent must have an adapter
 * set and use a LinearLayoutManager.
 */
package com.zenvelio.iptv.front.home

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvelio.iptv.R

class CirclePagerIndicatorDecoration(
    val context: Context
) : RecyclerView.ItemDecoration() {


    companion object {
        /**
         * Taken from the system display metrics, so the dp sizes below do not depend on the given
         * context.
         */
        private val density = Resources.getSystem().displayMetrics.density
    }

    private val paint = Paint()

    private val interpolator = AccelerateDecelerateInterpolator()

    private val dotSize = 2 * density

    private val dotSpacing = 12 * density

    private val bottomMargin = (32 * density).toInt()

    init {
        paint.strokeCap = Paint.Cap.ROUND
        // Round caps extend each segment by half this width at both ends, so a 2dp segment with an
        // 8dp stroke draws as a rounded dot.
        paint.strokeWidth = 8 * density
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = bottomMargin
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val itemCount = parent.adapter!!.itemCount

        // center horizontally, calculate width and subtract half from center
        val totalLength = dotSize * itemCount
        val paddingBetweenItems = Math.max(0, itemCount - 1) * dotSpacing
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        // Example with density 2, 3 items and a width of 1080: dots are 4 wide with gaps of 24,
        // the total is 12 + 48 = 60, and drawing starts at x 510.
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2F

        // center vertically in the allotted space
        val indicatorY = parent.height - bottomMargin / 2F

        // draw all inactive indicators
        paint.color = ContextCompat.getColor(context, R.color.gray)
        val itemWidth = dotSize + dotSpacing
        var start = indicatorStartX
        for (i in 0 until itemCount) {
            c.drawLine(start, indicatorY, start + dotSize, indicatorY, paint)
            start += itemWidth
        }

        // find active page (which should be highlighted)
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling, we'll need this for interpolation)
        val activeChild = layoutManager.findViewByPosition(activePosition)!!
        val left = activeChild.left
        val width = activeChild.width
        // Example: a child of width 1080 whose left edge is at -270 gives 0.25, which the
        // interpolator turns into about 0.146.
        val progress = (left * -1).toFloat() / width
        val interpolatedProgress = interpolator.getInterpolation(progress)

        paint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        // This is zero only when the first visible child sits exactly at the parent's left edge.
        if (interpolatedProgress == 0f) {
            // not scrolling: highlight the whole active indicator
            val highlightStart = indicatorStartX + itemWidth * activePosition
            c.drawLine(highlightStart, indicatorY, highlightStart + dotSize, indicatorY, paint)
        } else {
            // scrolling: shrink the active indicator and grow the next one
            val highlightStart = indicatorStartX + activePosition * itemWidth
            val partialLength = interpolatedProgress * dotSize
            c.drawLine(highlightStart + partialLength, indicatorY, highlightStart + dotSize, indicatorY, paint)
            // The last item has no following segment for the highlight to grow into.
            if (activePosition < itemCount - 1) {
                val nextStart = highlightStart + itemWidth
                c.drawLine(nextStart, indicatorY, nextStart + partialLength, indicatorY, paint)
            }
        }
    }

}
