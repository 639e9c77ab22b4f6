/*
 * Binds one row of the simple EPG list. It shows the title, start and end times, and a marker when
 * the row's position equals the adapter's index. Programmes within the channel's maxDelay get a
 * visible history icon and white text; others get a hidden icon and foreground_dark text. Tapping
 * the row passes the programme, the channel and the callback to ItemClickListener.
 */
package com.zenvelio.iptv.front.channels.adapters.epg.simple

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ListItemProgrammeSimpleBinding
import com.zenvelio.iptv.shared.utils.Time
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.hide
import kotlinx.android.extensions.LayoutContainer
import unnamed.ItemClickListener

class EpgSimpleViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    private val binding = ListItemProgrammeSimpleBinding.bind(containerView)

    companion object {
        const val DEFAULT_POSITION = 0
    }

    fun bind(programme: ChannelEpgProgramme, channel: Channel, adapterOnClick: (Channel, ChannelEpgProgramme) -> Unit, currentProgrammeIndex: Int) {
        // Both colours are looked up from the row's context on every bind.
        val fgColorObject = ContextCompat.getColor(containerView.context, R.color.foreground_dark)
        val fgColorCurrent = ContextCompat.getColor(containerView.context, R.color.white)
        binding.epgSelectedSimpleIndicator.isVisible = bindingAdapterPosition == currentProgrammeIndex
        binding.epgTitle.text = programme.title
        binding.epgTitle.isSelected = true
        // A missing start or stop time falls back to the current time from cetNowTime.
        binding.epgStartTime.text = Time.sdfTime.format(programme.start ?: cetNowTime().toDate())
        binding.epgEndTime.text = Time.sdfTime.format(programme.stop ?: cetNowTime().toDate())
        // Both branches set the icon and all three text colours, so a recycled row never keeps the
        // previous programme's colouring.
        if (programme.isInDelayScope(channel.maxDelay)) {
            binding.epgImageHistory.isVisible = true
            binding.epgTitle.setTextColor(fgColorCurrent)
            binding.epgStartTime.setTextColor(fgColorCurrent)
            binding.epgEndTime.setTextColor(fgColorCurrent)
        } else {
            binding.epgImageHistory.hide()
            binding.epgTitle.setTextColor(fgColorObject)
            binding.epgStartTime.setTextColor(fgColorObject)
            binding.epgEndTime.setTextColor(fgColorObject)
        }
        containerView.setOnClickListener(ItemClickListener(programme, adapterOnClick, channel))
        containerView.tag = containerView
    }
}
