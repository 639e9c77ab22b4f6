/*
 * Binds one row of a channel preview list. It shows the channel name, its logo and click handlers,
 * and when a current programme is known it also shows that programme's title, image and progress.
 * bind first resets the EPG views and loads the logo, then passes the map entry for the channel to
 * setEpgForChannel, which may replace the logo with the programme image. The holder remembers the
 * bound channel so that later EPG updates can be checked against it.
 */
package com.zenvelio.iptv.front.main.previews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ListItemPlayingChannelBinding
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.utils.getCurrentProgress
import kotlinx.android.extensions.LayoutContainer

/**
 * currentProgrammeList is looked up by Channel key, so a hit depends on Channel equality with the
 * bound item.
 */
class ChannelPreviewViewHolder(override val containerView: View, private val currentProgrammeList: Map<Channel, ChannelEpgProgramme>) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    private val binding = ListItemPlayingChannelBinding.bind(containerView)
    val thumbnail = binding.playingChannelEpgImage
    val playerView = binding.playingChannelView
    /**
     * Set by bind. setEpgForChannel compares its name with the programme's channel name so that
     * programme data for another channel is ignored.
     */
    var channel: Channel? = null

    /**
     * Hides every EPG view and clears the title so that a reused row keeps nothing from its
     * previous channel. It runs at the start of each bind and whenever the programme is null or
     * does not match.
     */
    fun hideEpgViews(){
        binding.previewEpgContainer.visibility = View.GONE
        binding.playingProgramDuration.visibility = View.GONE
        binding.playingChannelCurrentlyOnAir.visibility = View.GONE
        binding.playingChannelEpgText.text = Text.EMPTY
        binding.playingChannelEpgText.visibility = View.GONE
    }

    /**
     * The callback may be null, and then row clicks and play-button clicks do nothing.
     */
    fun bind(channel: Channel, playButtonCallback: ChannelPreviewsAdapter.Callback?) {
        this.channel = channel
        playerView.setShowBuffering(StyledPlayerView.SHOW_BUFFERING_WHEN_PLAYING)
        this.containerView.tag = this.containerView

        containerView.setOnClickListener {
            playButtonCallback?.showDetailsForPreview(channel)
        }
        binding.playingChannelName.text = channel.name

        binding.playingChannelButton.setOnClickListener {
            playButtonCallback?.onPlayPreviewClicked(channel)
        }
        hideEpgViews()
        // Prefers the dark icon and loads iconUrl only when iconUrlDark is null.
        if (channel.iconUrlDark != null) {
            Glide.with(containerView.context)
                .load(channel.iconUrlDark)
                .into(thumbnail)
        } else {
            Glide.with(containerView.context)
                .load(channel.iconUrl)
                .into(thumbnail)
        }
        // A channel missing from the map gives null here, which leaves the EPG views hidden.
        setEpgForChannel(currentProgrammeList[channel])
    }

    fun setEpgForChannel(programmeItem: ChannelEpgProgramme?) {
        if (programmeItem == null) {
            hideEpgViews()
            return
        }

        // A programme whose channelName differs from the bound channel's name is never shown in
        // this row.
        if(channel?.name == programmeItem.channelName) {
            // The programme's big image replaces the logo loaded in bind; if that load fails, the
            // dark icon is loaded in its place.
            Glide.with(containerView.context)
                .asBitmap()
                .load(programmeItem.imageBig)
                .error(
                    Glide.with(containerView.context)
                        .asBitmap()
                        .load(channel?.iconUrlDark)
                )
                .into(thumbnail)
            binding.playingChannelEpgText.text = programmeItem.title
            binding.playingChannelEpgText.isSelected = true
            binding.playingChannelEpgText.visibility = View.VISIBLE
            binding.playingProgramDuration.progress = programmeItem.getCurrentProgress()
            binding.playingProgramDuration.visibility = View.VISIBLE
            binding.playingChannelCurrentlyOnAir.visibility = View.VISIBLE
            binding.previewEpgContainer.visibility = View.VISIBLE
        }
        else{
            hideEpgViews()
        }
    }
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
