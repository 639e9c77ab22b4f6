package com.zenvelio.iptv.front.main.sync

/**
 * Represents the data related to the scrolling of two views.
 *
 * @property firstPosition The position of the first view.
 * @property secondPosition The position of the second view.
 * @property firstViewVisibilityPercentage The visibility percentage of the first view.
 * @property secondViewVisibilityPercentage The visibility percentage of the second view.
 */
data class ScrollData(
    val firstPosition: Int,
    val secondPosition: Int,
    val firstViewVisibilityPercentage: Float,
    val secondViewVisibilityPercentage: Float
)
