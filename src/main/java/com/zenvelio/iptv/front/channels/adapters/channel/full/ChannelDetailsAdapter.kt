/*
 * Backs the full channel list. It keeps the complete list in allChannels and the shown, possibly
 * name-filtered list in channels, and binds each shown row through ChannelFullViewHolder. update
 * and updateChannels replace both lists and re-apply any search term, and searchFor narrows the
 * shown list. activeIndex marks the playing row and updatePosition moves it. Positions from
 * getPosition and activeIndex count rows in channels, not in allChannels.
 */
package com.zenvelio.iptv.front.channels.adapters.channel.full

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme

import java.util.ArrayList

class ChannelDetailsAdapter(
    private val currentProgrammeList: Map<Int, ChannelEpgProgramme?>,
    private val adapterOnClick: (Channel, Int, Boolean) -> Unit,
    private val favoritesCallback: (Channel, Int) -> Unit
) : RecyclerView.Adapter<ChannelFullViewHolder>() {

    private var channels: MutableList<Channel> = mutableListOf()
    private var allChannels = ArrayList<Channel>()

    var activeIndex = -1

    override fun getItemCount(): Int = channels.size

    /**
     * Matches by id alone, and the last match wins; a null item or no match gives -1.
     */
    fun getPosition(item: Channel?): Int {
        var position = -1
        channels.forEachIndexed { index, channel ->
            if (item != null && channel.id == item.id) {
                position = index
            }
        }
        return position
    }

    fun searchFor(channel: String?) {
        // Case-insensitive substring match on the name: the term "bbc" keeps "BBC One".
        channels = if (channel == null) allChannels else allChannels
            .filter { it.name.lowercase().contains(channel.lowercase()) }.toMutableList()
        notifyDataSetChanged()
    }

    fun update(updatedList: List<Channel>, searchTerm: String?) {
        allChannels.clear()
        allChannels.addAll(updatedList)

        channels.clear()
        channels.addAll(updatedList)
        if (searchTerm == null) {
            notifyDataSetChanged()
        } else {
            searchFor(searchTerm)
        }
    }

    fun updateChannels(updatedList: List<Channel>, channel: Channel?, searchTerm: String?) {
        this.activeIndex = -1
        channels.clear()
        channels.addAll(updatedList)

        allChannels.clear()
        allChannels.addAll(updatedList)

        if (searchTerm == null) {
            notifyDataSetChanged()
        } else {
            searchFor(searchTerm)
        }

        // Runs after the search filter, so activeIndex is a position in the filtered list; a row
        // matches only when both name and id are equal.
        channels.forEachIndexed { index, loadedChannel ->
            if (loadedChannel.name == channel?.name && loadedChannel.id == channel?.id) {
                this.activeIndex = index
            }
        }
    }

    fun updatePosition(position: Int) {
        // Rebinds the previous row so its indicator clears, then the new row so its indicator
        // shows.
        if (activeIndex != -1) {
            notifyItemChanged(activeIndex)
        }
        this.activeIndex = position
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(
        holder: ChannelFullViewHolder,
        position: Int
    ) {
        holder.bind(channels[position], adapterOnClick, favoritesCallback, activeIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelFullViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val contentView = inflater.inflate(R.layout.list_item_channel, parent, false)
        return ChannelFullViewHolder(contentView, currentProgrammeList)
    }
}
