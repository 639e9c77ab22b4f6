/*
 * Binds one channel row. It loads the channel's dark icon into the logo and makes the logo report
 * clicks. It shows the playing indicator only when the row's position equals the index the adapter
 * passes.
 */
package com.zenvelio.iptv.front.channels.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.databinding.ListItemChannelSimpleBinding
import kotlinx.android.extensions.LayoutContainer

class SearchChannelsViewHolder(
    override val containerView: View,
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    companion object {
        const val ITEM_TYPE = 0
    }

    private val binding: ListItemChannelSimpleBinding = ListItemChannelSimpleBinding.bind(containerView)
    
    fun bind(
        channel: Channel,
        adapterOnClick: (ch: Channel, pos: Int) -> Unit,
        playingChannelIndex: Int,
    ) {
        containerView.tag = containerView
        
        Glide.with(containerView.context)
            .load(channel.iconUrlDark)
            .into(binding.channelSimpleLogo)

        // The position is read when the click happens, so it reflects the row's current place in
        // the filtered list rather than its place at bind time.
        binding.channelSimpleLogo.setOnClickListener { adapterOnClick(channel, bindingAdapterPosition) }

        // playingChannelIndex is a position in the shown list. The adapter passes -1 when the
        // selected channel is filtered out.
        binding.channelSimplePlayingIndicator.visibility = if (bindingAdapterPosition == playingChannelIndex) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
