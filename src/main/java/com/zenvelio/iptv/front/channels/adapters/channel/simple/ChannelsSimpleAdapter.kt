/*
 * Keeps the channel list for the logo-only strip and binds each entry with
 * ChannelSimpleViewHolder. updateChannels replaces the list, finds the playing channel by name and
 * redraws every row. getChannelAt and getPosition map between positions and channels.
 */
package com.zenvelio.iptv.front.channels.adapters.channel.simple

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel

class ChannelsSimpleAdapter(
    private val adapterOnClick: (Channel, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var channels: MutableList<Channel> = mutableListOf()

    var playingChannelIndex = -1

    fun getChannelAt(position: Int): Channel? {
        // Out-of-range positions, including -1, give null instead of throwing.
        return if (channels.isNotEmpty() && position in channels.indices) channels[position] else null
    }

    override fun getItemCount(): Int = channels.size

    fun getPosition(item: Channel?): Int {
        var position = -1
        for (i in channels.indices) {
            // Uses Channel equality, unlike the id match in the full list; the last equal entry
            // wins.
            if (item == channels[i]) {
                position = i
            }
        }
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val channel = channels[position]
        if (holder is ChannelSimpleViewHolder) {
            holder.bind(channel, adapterOnClick, playingChannelIndex)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val contentView =
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_channel_simple,
                parent,
                false
            )
        return ChannelSimpleViewHolder(contentView)
    }

    fun updateChannels(channels: List<Channel>, channel: Channel?) {
        playingChannelIndex = -1
        this.channels.clear()
        this.channels.addAll(channels)

        // Matches on name alone and the last match wins, so when two channels share a name the
        // later one is marked; notifyDataSetChanged then redraws every indicator with the new
        // index.
        channels.forEachIndexed { index, loadedChannel ->
            if (loadedChannel.name == channel?.name) {
                playingChannelIndex = index
            }
        }
        notifyDataSetChanged()
    }
}
