/*
 * Binds the return-to-top row at the end of the channel list, calling the given returnToTop action
 * when its text is clicked.
 */
package com.zenvelio.iptv.front.main.listings

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zenvelio.iptv.databinding.ListItemGoToTopBinding

class ReturnToTopViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ListItemGoToTopBinding.bind(view)

    fun bind(returnToTop: () -> Unit){
        binding.channelListingReturnText.setOnClickListener { returnToTop() }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
