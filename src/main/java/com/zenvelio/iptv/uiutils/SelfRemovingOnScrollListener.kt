package com.zenvelio.iptv.uiutils

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener that detaches itself from the list once its scroll has come to rest, so it only
 * follows the scroll during which it was added.
 */
abstract class SelfRemovingOnScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.removeOnScrollListener(this)
        }
    }
}
