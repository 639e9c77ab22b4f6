/*
 * Lists channels in a RecyclerView and filters them by name. updateChannels loads the full list
 * and records which channel is selected. findText rebuilds the shown subset from that full list.
 * Each bind converts the selection into a position in the shown list so the view holder can mark
 * that row.
 */
package com.zenvelio.iptv.front.channels.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel

class SearchChannelsAdapter(
    private val adapterOnClick: (Channel, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val allChannels: MutableList<Channel> = mutableListOf()
    private val displayedChannels: MutableList<Channel> = mutableListOf()

    /**
     * Index into allChannels, not into the shown list; NO_POSITION means no channel is selected.
     */
    private var selectedIndex = RecyclerView.NO_POSITION

    /**
     * Null or blank text restores the full list. Otherwise only channels whose name contains the
     * text as a plain, case-sensitive substring are kept, in their original order.
     */
    fun findText(text: String?) {
        displayedChannels.clear()

        if (text.isNullOrBlank()) {
            displayedChannels.addAll(allChannels)
        } else {
            val regex = text
            displayedChannels.addAll(allChannels.filter { channel ->
                channel.name.contains(regex)
            })
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = displayedChannels.size

    /**
     * Finds the selected channel in the filtered list by identity and returns -1 when it has been
     * filtered out. Example: allChannels [A, B, C], selectedIndex 2, and a filter leaving [C]
     * gives 0.
     */
    private fun displayedSelectedIndex(): Int {
        if (selectedIndex == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION
        val selected = allChannels[selectedIndex]
        return displayedChannels.indexOfFirst { it === selected }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val channel = displayedChannels[position]
        when (holder) {
            is SearchChannelsViewHolder -> {
                holder.bind(channel, adapterOnClick, displayedSelectedIndex())
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.list_item_channel_simple, parent, false)

        return SearchChannelsViewHolder(view)
    }

    fun updateChannels(
        channels: List<Channel>,
        channel: Channel?
    ) {
        selectedIndex = RecyclerView.NO_POSITION

        allChannels.clear()
        allChannels.addAll(channels)

        displayedChannels.clear()
        displayedChannels.addAll(channels)

        // Selection is matched by name, so when several channels share that name the last one
        // wins. With no match the selection stays NO_POSITION.
        channels.forEachIndexed { i, item ->
            if (item.name == channel?.name) {
                selectedIndex = i
            }
        }

        notifyDataSetChanged()
    }
}
