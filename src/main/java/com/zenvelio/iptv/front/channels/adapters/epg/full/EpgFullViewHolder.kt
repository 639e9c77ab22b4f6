/*
 * Binds one programme row of the full EPG list. It fills in the title, description and start time.
 * It shows a progress bar and a marker only on the row whose position equals the adapter's shared
 * index. It picks the play button's visibility and the history icon's tint from whether the
 * programme falls within the channel's maxDelay. It then attaches click listeners built from the
 * programme, the channel, the callback and this holder.
 */
package com.zenvelio.iptv.front.channels.adapters.epg.full

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ListItemProgrammeBinding
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.shared.utils.Time
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.hide
import com.zenvelio.iptv.utils.getCurrentProgress
import kotlinx.android.extensions.LayoutContainer
import unnamed.ClickActionListener
import unnamed.FavoriteClickListener

class EpgFullViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    private val binding = ListItemProgrammeBinding.bind(containerView)

    companion object {
        const val DEFAULT_POSITION = 0
    }

    fun bind(
        currentShowIndex: Int,
        programme: ChannelEpgProgramme,
        channel: Channel?,
        adapterOnClick: EpgFragment.EpgFragmentCallback?
    ) {
        // With a null channel nothing is bound at all, so a recycled holder keeps whatever it
        // showed before.
        channel?.let {
            binding.epgTitle.text = programme.title
            binding.epgTitle.isSelected = true
            binding.epgLocalProgramme.text = programme.desc
            binding.epgLocalProgramme.isSelected = true
            // A programme with no start time shows the current time from cetNowTime instead.
            binding.epgStartTime.text = Time.sdfTime.format(programme.start ?: cetNowTime().toDate())
            // bindingAdapterPosition is this row's position at bind time. An index of -1 never
            // matches it, so the bar stays hidden on every row.
            if (currentShowIndex == bindingAdapterPosition) {
                with(binding.epgProgressBar) {
                    progress = programme.getCurrentProgress()
                    isVisible = true
                }
            } else binding.epgProgressBar.hide()
            binding.epgSelectedProgrammeIndicator.isVisible = bindingAdapterPosition == currentShowIndex
            // isInDelayScope uses the channel's maxDelay to choose between a visible play button
            // with a colorPrimary tint and a hidden button with a text_foreground tint. Both
            // branches set both properties, so a recycled row never keeps the previous programme's
            // state.
            if (programme.isInDelayScope(channel.maxDelay)) {
                binding.epgPlayButton.isVisible = true
                ImageViewCompat.setImageTintList(
                    binding.epgImageHistory, ColorStateList.valueOf(
                        ContextCompat.getColor(
                            containerView.context,
                            R.color.colorPrimary
                        )
                    )
                )
            } else {
                binding.epgPlayButton.isVisible = false
                ImageViewCompat.setImageTintList(
                    binding.epgImageHistory,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            containerView.context,
                            R.color.text_foreground
                        )
                    )
                )
            }
            // Tapping the text area goes to FavoriteClickListener, which gets the callback,
            // channel, programme and this holder.
            binding.epgMetaContainer.setOnClickListener(
                FavoriteClickListener(
                    adapterOnClick,
                    channel,
                    programme,
                    this
                )
            )
            // The play button has its own listener, built from the same programme, callback,
            // channel and holder.
            binding.epgPlayButton.setOnClickListener(
                ClickActionListener(
                    programme,
                    adapterOnClick,
                    channel,
                    this,
                    0
                )
            )
            containerView.tag = containerView
        }
    }
}
