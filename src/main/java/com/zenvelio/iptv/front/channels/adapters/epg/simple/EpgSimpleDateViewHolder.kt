/*
 * Header row that formats a Date with Time.sdfDate. A null date leaves the row unchanged, and the
 * holder stores itself as the view's tag.
 */
package com.zenvelio.iptv.front.channels.adapters.epg.simple

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.databinding.ListItemProgrammeDateBinding
import com.zenvelio.iptv.shared.utils.Time
import java.util.Date
import kotlinx.android.extensions.LayoutContainer

class EpgSimpleDateViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    private val binding = ListItemProgrammeDateBinding.bind(containerView)

    fun bind(date: Date?) {
        date ?: return
        val formatDate = Time.sdfDate.format(date)
        binding.epgDate.text = formatDate
        containerView.tag = this
    }
}
