/*
 * Feeds a RecyclerView of channel previews and filters it by name. channels holds the rows on
 * screen and channelsBackup the full list; updateChannels and clear change both. The filter copies
 * the backup on a worker thread and writes its matches into channels on the UI thread. Clicks go
 * to the hosting Context when it implements Callback, every holder shares one programme map, and
 * any player on a holder is released when its row is detached or recycled.
 */
package com.zenvelio.iptv.front.main.previews

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import java.util.Locale

class ChannelPreviewsAdapter(private val currentProgrammeList: Map<Channel, ChannelEpgProgramme>, context: Context) : RecyclerView.Adapter<ChannelPreviewViewHolder>(),
    Filterable {
    private val itemFilter: ItemFilter = ItemFilter()
    /**
     * Rows currently displayed; filter results replace its contents.
     */
    private val channels = ArrayList<Channel>()

    /**
     * Full unfiltered list, locked because performFiltering reads it off the UI thread.
     */
    private val channelsBackup = ArrayList<Channel>()
    private val callback: Callback?
    init {
        // Null when the context does not implement Callback, and then row clicks have no effect.
        callback = context as? Callback
    }

    interface Callback {
        fun showDetailsForPreview(channel: Channel)
        fun onPlayPreviewClicked(channel: Channel)
    }



    fun clear(){
        channels.clear()
        synchronized(channelsBackup) { channelsBackup.clear() }
        notifyDataSetChanged()
    }

    /**
     * Scans the whole list and keeps the last equal index, or -1 when nothing matches; for [A, B,
     * A] and A it returns 2.
     */
    fun getPosition(item:Channel):Int{
        var pos = -1
        for (index in channels.indices) {
            if (item == channels[index]) {
                pos = index
            }
        }

        return pos
    }

    /**
     * Replaces both lists, so any earlier filter is dropped and every channel shows until the
     * filter runs again.
     */
    fun updateChannels(channels: List<Channel>) {
        this.channels.clear()
        this.channels.addAll(channels)
        notifyDataSetChanged()
        synchronized(channelsBackup) {
            channelsBackup.clear()
            channelsBackup.addAll(channels)
        }
    }

    /**
     * Row id is the channel's id widened to Long.
     */
    override fun getItemId(i: Int): Long {
        return channels[i].id.toLong()
    }

    override fun onBindViewHolder(holderPreview: ChannelPreviewViewHolder, position: Int) {
        holderPreview.bind(channels[position], callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelPreviewViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.list_item_playing_channel, parent, false)
        return ChannelPreviewViewHolder(view, currentProgrammeList)
    }

    // Free resources
    override fun onViewDetachedFromWindow(holder: ChannelPreviewViewHolder) {
        // Releases any player attached to the row once it leaves the window.
        holder.playerView.player?.release()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: ChannelPreviewViewHolder) {
        holder.playerView.player?.release()
        super.onViewRecycled(holder)
    }

    override fun getFilter(): Filter {
        return itemFilter
    }

    override fun getItemCount():Int { return channels.size
    }
    /**
     * Only one view type exists, so every row inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return ChannelPreviewViewHolder.DEFAULT_VIEW_TYPE
    }

    inner class ItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {

            // Trims characters up to space from both ends and lowercases, so "  News " becomes
            // "news" and matches "BBC News". A blank constraint trims to empty text, which every
            // name contains, so all channels pass.
            val filterString = constraint.toString().trim { it <= ' ' }.lowercase(Locale.getDefault())

            val results = FilterResults()

            val filterList = ArrayList<Channel>()

            // Copies the backup under its lock so the loop does not hold the lock while
            // updateChannels or clear run.
            val channels = synchronized(channelsBackup) { ArrayList(channelsBackup) }
            if (channels.isNotEmpty()) {
                for (channel in channels) {
                    val filterableString = channel.name.lowercase(Locale.getDefault())
                    if (filterableString.contains(filterString)) {
                        filterList.add(channel)
                    }
                }
            }

            results.values = filterList
            results.count = filterList.size

            return results
        }

        /**
         * Runs on the UI thread. The shown list is cleared first, so afterwards it holds only the
         * matches, or nothing when no channel matched.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {

            channels.clear()

            if (results.count > 0) {
                channels.addAll(results.values as ArrayList<Channel>)
                notifyDataSetChanged()
            }
            else {
                if (channels.isNotEmpty()) {
                    channels.addAll(channels)
                    notifyDataSetChanged()
                }
                else {
                    notifyDataSetChanged()
                }
            }
        }

    }
    companion object {
        /**
         * Alias for the holder's single view type.
         */
        const val PREVIEW_HOLDER_TYPE = ChannelPreviewViewHolder.DEFAULT_VIEW_TYPE
    }
    
}
