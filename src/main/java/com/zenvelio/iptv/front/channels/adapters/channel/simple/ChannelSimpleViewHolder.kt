/*
 * Binds one logo-only channel tile. It loads the icon with Glide and reports taps on the logo with
 * the channel and its position. It shows the playing indicator when this row's position equals the
 * given index.
 */
package com.zenvelio.iptv.front.channels.adapters.channel.simple

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.databinding.ListItemChannelSimpleBinding

import kotlinx.android.extensions.LayoutContainer

class ChannelSimpleViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    private val binding: ListItemChannelSimpleBinding = ListItemChannelSimpleBinding.bind(containerView)

    fun bind(
        channel: Channel,
        adapterOnClick: (Channel, Int) -> Unit,
        playingChannelIndex: Int
    ) = with(containerView) {
        tag = containerView
        Glide.with(context).load(channel.iconUrl).into(binding.channelSimpleLogo)
        // The position is read when the tap happens, not when the row binds.
        binding.channelSimpleLogo.setOnClickListener { adapterOnClick(channel, bindingAdapterPosition) }
        binding.channelSimplePlayingIndicator.visibility =
            if (bindingAdapterPosition == playingChannelIndex) View.VISIBLE else View.GONE
    }

    companion object {
        const val simpleViewType = 0
    }
}
