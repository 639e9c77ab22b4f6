/*
 * Binds one channel row: logo, name, favorite state, and the channel's current programme with a
 * progress bar. A plain row click reports through detailOrFullscreen with false, and the play
 * button with true. The favorite button sends the channel with its current adapter position. The
 * programme map is shared with ChannelListingsAdapter and read on each bind, while
 * setEpgForChannel fills the programme on an already bound row without rebinding it.
 */
package com.zenvelio.iptv.front.main.listings

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ListItemChannelBinding
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.utils.getCurrentProgress
import com.zenvelio.iptv.utils.handleFavorite

import kotlinx.android.extensions.LayoutContainer

class ChannelListingsViewHolder(override val containerView: View, private var currentProgrammeList: Map<Channel, ChannelEpgProgramme>) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    private val binding = ListItemChannelBinding.bind(containerView)
    private val channelPlayButton = binding.channelPlayButton

    fun bind(channel: Channel, detailOrFullscreen: (Channel, Boolean) -> Unit, favoritesCallback: (Channel, Int) -> Unit){
        // A failure while starting the image load is swallowed, so the rest of the row still
        // binds.
        try {
            Glide.with(containerView)
                .load(channel.iconUrl)
                .into(binding.channelLogo)
        }catch (_:Exception){

        }

        binding.channelPlayerName.text = channel.name
        val favoriteBtn = binding.channelFavoriteButton
        favoriteBtn.setOnClickListener {
            // bindingAdapterPosition is read at click time, so it reflects the row's position
            // after any later list changes.
            favoritesCallback(channel, bindingAdapterPosition)
        }

        favoriteBtn.handleFavorite(channel.favorite == true)

        //programme bar
        val localProgramme = currentProgrammeList[channel]
        if (localProgramme != null){
            binding.channelEpgLocalProgramme.text = localProgramme.title
            binding.channelEpgLocalProgramme.isSelected = true
            binding.channelEpgProgressBar.progress = localProgramme.getCurrentProgress()
            binding.channelEpgProgressBar.visibility = View.VISIBLE
        }else{
            binding.channelEpgLocalProgramme.text = Text.EMPTY
            binding.channelEpgProgressBar.progress = 0
            binding.channelEpgProgressBar.visibility = View.GONE
        }

        containerView.tag = channel
        containerView.setOnClickListener { v -> detailOrFullscreen(channel, false) }

        channelPlayButton.tag = channel
        channelPlayButton.setOnClickListener { v -> detailOrFullscreen(channel, true) }
    }

    fun setEpgForChannel(programmeItem: ChannelEpgProgramme) {
        binding.channelEpgLocalProgramme.text = programmeItem.title
        binding.channelEpgLocalProgramme.isSelected = true
        binding.channelEpgProgressBar.progress = programmeItem.getCurrentProgress()
        binding.channelEpgProgressBar.visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
