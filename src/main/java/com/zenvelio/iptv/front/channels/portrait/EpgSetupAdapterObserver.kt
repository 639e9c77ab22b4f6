/*
 * Whenever the whole adapter data set changes, scrolls the fragment's guide list to the current
 * programme by calling updatePosition on a later pass.
 */
package com.zenvelio.iptv.front.channels.portrait

import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class EpgSetupAdapterObserver(val fragment: EpgFragment) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        super.onChanged()
        fragment.binding?.channelPortEpgList?.post {
            fragment.updatePosition(fragment.channel, fragment.currentProgramme)
        }
        Timber.e("changed")
    }
}
