/*
 * Shows the landscape player's top bar (channel name, logo and programme line) and turns button
 * taps into FullScreenAction values passed to the callback set by bind. The toggle buttons keep no
 * flags of their own: onClick compares the drawable currently shown with a resource to pick the
 * action. So update, updateChannelEpgSwitch and updateChannelMuteSwitch set the icons that later
 * clicks read. Listeners are attached in onAttachedToWindow, while setProgrammeText and hideMute
 * add or remove some again. bind must run before any click or setProgrammeText call reaches
 * action.
 */
package com.zenvelio.iptv.front.channels.landscape

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.PlayerTopControlsBinding
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.bytesEqualTo
import com.bumptech.glide.Glide

internal class PlayerTopControls @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE
) : FrameLayout(
    context,
    attributeSet,
    defStyle
), View.OnClickListener {
    /**
     * Set by bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var action: (FullScreenAction) -> Unit
    val binding = PlayerTopControlsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * INVISIBLE keeps the button's space in the layout, and clearing the listener stops Mute
     * actions, though a later attach to the window sets the listener again.
     */
    fun hideMute() {
        if (binding.fullscreenMuteSwitch.isVisible) {
            binding.fullscreenMuteSwitch.visibility = View.INVISIBLE
            binding.fullscreenMuteSwitch.setOnClickListener(null)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.fullscreenGoLive.setOnClickListener(this)
        binding.fullscreenSwitchToEpg.setOnClickListener(this)
        binding.fullscreenAddToFavourites.setOnClickListener(this)
        binding.fullscreenMuteSwitch.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Toggle buttons derive their current state from the drawable they show
        when (view?.id) {
            binding.fullscreenSwitchToEpg.id -> {
                // A shown EPG icon means the channel list is active, so the tap swaps to the TV
                // icon and asks for the EPG view.
                if (binding.fullscreenSwitchToEpg.drawable.bytesEqualTo(
                        ContextCompat.getDrawable(
                            binding.fullscreenSwitchToEpg.context,
                            R.drawable.ic_epg_icon
                        )
                    )
                ) {
                    binding.fullscreenSwitchToEpg.setImageResource(R.drawable.ic_tv_icon)
                    this.action(SetEpgAndUpdate)
                } else {
                    binding.fullscreenSwitchToEpg.setImageResource(R.drawable.ic_epg_icon)
                    this.action(SetChannelsAndUpdate)
                }
            }
            binding.fullscreenAddToFavourites.id -> {
                // The unselected icon means the channel is not a favourite yet, so the tap marks
                // it and sends true; otherwise it unmarks it and sends false.
                if (binding.fullscreenAddToFavourites.drawable.bytesEqualTo(
                        ContextCompat.getDrawable(
                            binding.fullscreenAddToFavourites.context,
                            R.drawable.ic_favorite_unselected
                        )
                    )
                ) {
                    binding.fullscreenAddToFavourites.setImageResource(R.drawable.ic_favorite_selected)
                    this.action(AddToFavourites(true))
                } else {
                    binding.fullscreenAddToFavourites.setImageResource(R.drawable.ic_favorite_unselected)
                    this.action(AddToFavourites(false))
                }
            }
            binding.fullscreenMuteSwitch.id -> this.action(Mute)
            binding.fullscreenGoLive.id -> this.action(GoLive)
        }
    }

    /**
     * Also reports the programme through action, so bind must have run even when programme is
     * null.
     */
    fun setProgrammeText(
        epgEntry: EpgCacheEntry?,
        programme: ChannelEpgProgramme?,
        showEpg: Boolean,
        showLive: Boolean
    ) {
        if (programme == null) {
            binding.playerChannelProgramme.text = Text.EMPTY
            this.action(SetProgramme(null))
        } else {
            val nextProgramme: ChannelEpgProgramme? = epgEntry?.getNextProgramme(programme)

            // With titles News and Weather this gives News | Weather; with no next programme or no
            // epgEntry it gives only News.
            val currentProgramme = nextProgramme?.let {
                "${programme.title} | ${nextProgramme.title}"
            } ?: programme.title
            binding.playerChannelProgramme.text = currentProgramme
            this.action(SetProgramme(programme))
        }
        // Hiding the EPG button also drops its listener, and showing it restores one.
        if (showEpg) {
            binding.fullscreenSwitchToEpg.setOnClickListener(this)
            binding.fullscreenSwitchToEpg.isVisible = true
        } else {
            binding.fullscreenSwitchToEpg.setOnClickListener(null)
            binding.fullscreenSwitchToEpg.isVisible = false
        }
        // isGone removes the button from the layout, not just from view, when showLive is false.
        binding.fullscreenGoLive.isGone = !showLive
    }

    fun update(channel: Channel?) {
        // A null channel leaves the previous name, logo and favourite icon in place.
        if (channel == null) return
        // Posted to the image view's queue so that Glide loads the logo on the UI thread after the
        // current work.
        binding.fullscreenChannelImage.post { Glide.with(binding.fullscreenChannelImage).load(channel.iconUrl).into(binding.fullscreenChannelImage) }
        binding.playerChannelName.text = channel.name
        // Sets the icon that onClick later reads to decide whether the next tap adds or removes
        // the favourite.
        if (channel.favorite) {
            binding.fullscreenAddToFavourites.setImageResource(R.drawable.ic_favorite_selected)
        } else {
            binding.fullscreenAddToFavourites.setImageResource(R.drawable.ic_favorite_unselected)
        }
    }

    /**
     * Sets the icon that onClick reads: the EPG icon while channels are shown, the TV icon
     * otherwise.
     */
    fun updateChannelEpgSwitch(channelsActive: Boolean) {
        if (channelsActive) {
            binding.fullscreenSwitchToEpg.setImageResource(R.drawable.ic_epg_icon)
        } else {
            binding.fullscreenSwitchToEpg.setImageResource(R.drawable.ic_tv_icon)
        }
    }

    fun updateChannelMuteSwitch(isMuted: Boolean) {
        if (isMuted) {
            binding.fullscreenMuteSwitch.setImageResource(R.drawable.ic_volume_enabled)
        } else {
            binding.fullscreenMuteSwitch.setImageResource(R.drawable.ic_volume_disabled)
        }
    }

    fun bind(action: (FullScreenAction) -> Unit) {
        this.action = action
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
