/*
 * Binds one row of the full channel list: name, logo, playing indicator, favorite toggle and the
 * current programme with its progress. Clicks send the channel and the row's position back through
 * the adapter's callbacks. The programme is looked up by channel id in a map shared with the
 * adapter.
 */
package com.zenvelio.iptv.front.channels.adapters.channel.full

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ListItemChannelBinding
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.hide
import com.zenvelio.iptv.utils.getCurrentProgress
import com.zenvelio.iptv.utils.handleFavorite

import kotlinx.android.extensions.LayoutContainer

class ChannelFullViewHolder(
    override val containerView: View,
    var currentProgrammeList: Map<Int, ChannelEpgProgramme?>
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    private val binding: ListItemChannelBinding = ListItemChannelBinding.bind(containerView)

    fun bind(
        channel: Channel,
        adapterOnClick: (Channel, Int, Boolean) -> Unit,
        favoritesCallback: (Channel, Int) -> Unit,
        playingChannelIndex: Int,
    ) = with(containerView) {
        // The row switches the preview, the play button opens full screen (the third argument is
        // fullScreenClicked). The position is read when the click happens.
        binding.channelFullContainer.setOnClickListener {
            adapterOnClick(
                channel,
                bindingAdapterPosition,
                false
            )
        }
        binding.channelPlayButton.setOnClickListener {
            adapterOnClick(
                channel,
                bindingAdapterPosition,
                true
            )
        }

        binding.channelPlayerName.text = channel.name

        // With no icon URL the load is skipped and the logo is cleared.
        if (channel.iconUrl != null) {
            Glide.with(context).load(channel.iconUrl).into(binding.channelLogo)
        } else {
            Glide.with(context).clear(binding.channelLogo)
            binding.channelLogo.setImageDrawable(null)
        }

        // The position is read at bind time, so the indicator only moves when the adapter rebinds
        // this row.
        binding.channelSelectedIndicator.visibility =
            if (bindingAdapterPosition == playingChannelIndex) View.VISIBLE else View.GONE

        val channelFavoriteButton = binding.channelFavoriteButton
        // The icon is redrawn from channel.favorite after the callback returns, so any change the
        // callback makes to that flag shows at once.
        channelFavoriteButton.setOnClickListener {
            favoritesCallback(channel, bindingAdapterPosition)
            channelFavoriteButton.handleFavorite(channel.favorite)
        }

        channelFavoriteButton.handleFavorite(channel.favorite)

        setEpgForChannel(currentProgrammeList[channel.id])

        tag = containerView
    }

    companion object {
        /**
         * Zero is also the view type RecyclerView reports when getItemViewType is not overridden.
         */
        const val defaultViewType = 0
    }

    fun setEpgForChannel(programmeItem: ChannelEpgProgramme?) {
        if (programmeItem != null) {
            binding.channelEpgLocalProgramme.text = programmeItem.title
            // A TextView only runs a marquee while it is selected.
            binding.channelEpgLocalProgramme.isSelected = true
            // The bar is made visible again because a recycled row may have hidden it.
            binding.channelEpgProgressBar.progress = programmeItem.getCurrentProgress()
            binding.channelEpgProgressBar.visibility = View.VISIBLE
        } else {
            binding.channelEpgLocalProgramme.text = Text.EMPTY
            binding.channelEpgProgressBar.hide()
        }
    }
}
