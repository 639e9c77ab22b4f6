/*
 * Drives the channel list through a searchable RecyclerView adapter with two row types. channels
 * is what is displayed. channelsBackup keeps the full list last passed to setChannels or
 * updateChannels and is the source for text filtering. Filtering runs off the main thread, which
 * is why every access to channelsBackup is synchronized. The last index is rendered by
 * ReturnToTopViewHolder and every other row by ChannelListingsViewHolder, which reads programmes
 * from the map shared with this adapter.
 */
package com.zenvelio.iptv.front.main.listings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme

import java.util.Locale

class ChannelListingsAdapter(private val currentProgrammeList: MutableMap<Channel, ChannelEpgProgramme>, private val detailOrFullscreen: (Channel, Boolean) -> Unit, private val returnToTop: () -> Unit, private val favoritesCallback: (Channel, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    private var channels: ArrayList<Channel> = arrayListOf()
    private var channelsBackup: ArrayList<Channel> = arrayListOf()
    private val itemFilter = ItemFilter()

    fun clear() {
        channels.clear()
        synchronized(channelsBackup) { channelsBackup.clear() }
        notifyDataSetChanged()
    }

    /**
     * Scans the whole list and keeps overwriting pos, so it returns the last index equal to item,
     * or -1 when none matches.
     */
    fun getPosition(item: Channel): Int {
        var pos = -1
        for (i in channels.indices){
            if (item == channels[i]){
                pos = i
            }
        }
        return pos
    }

    override fun getItemId(position: Int): Long {
        return channels[position].id.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = channels[position]

        if (holder is ChannelListingsViewHolder){
            holder.bind(item, detailOrFullscreen, favoritesCallback)
        }else if (holder is ReturnToTopViewHolder){
            holder.bind(returnToTop)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val view: View
        if (viewType == ADAPTER_GO_TO_TOP){
            view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_go_to_top, parent, false)
            holder = ReturnToTopViewHolder(view)
        }else{
            view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_channel, parent, false)
            holder = ChannelListingsViewHolder(view, currentProgrammeList)
        }

        return holder
    }

    /**
     * Null input is ignored and leaves the list as it is. Otherwise the shared programme map is
     * cleared, so rows bound after this show no programme until the map is filled again.
     */
    fun setChannels(updatedChannels: List<Channel>?) {
        if (updatedChannels == null){
            return
        }

        currentProgrammeList.clear()

        channels.clear()
        channels.addAll(updatedChannels)

        synchronized(channelsBackup) {
            channelsBackup.clear()
            channelsBackup.addAll(updatedChannels)
        }

        // The first entry is taken off and a default Channel() is appended. The count therefore
        // matches the input, and the last index holds the placeholder that getItemViewType turns
        // into the return-to-top row.
        if (channels.isNotEmpty()){
            channels.removeFirst()
            channels.add(Channel())
        }
        notifyDataSetChanged()
    }

    /**
     * Does the same work as setChannels, step for step.
     */
    fun updateChannels(updatedChannels: List<Channel>?) {
        if (updatedChannels == null){
            return
        }
        currentProgrammeList.clear()

        channels.clear()
        channels.addAll(updatedChannels)

        synchronized(channelsBackup) {
            channelsBackup.clear()
            channelsBackup.addAll(updatedChannels)
        }

        if (channels.isNotEmpty()){
            channels.removeFirst()
            channels.add(Channel())
        }
        notifyDataSetChanged()
    }

    override fun getFilter(): ItemFilter {
        return itemFilter
    }


    override fun getItemCount(): Int {
        return channels.size
    }

    /**
     * Only the last index gets ADAPTER_GO_TO_TOP; with five rows, position 4 is the return-to-top
     * row and positions 0 to 3 are channels.
     */
    override fun getItemViewType(position: Int): Int {
        val adapterGoToTop = if (channels.lastIndex == position){
            ADAPTER_GO_TO_TOP
        }else ADAPTER_CHANNEL_ITEM

        return adapterGoToTop
    }

    inner class ItemFilter : Filter() {

        /**
         * Android runs this on a worker thread. The constraint is trimmed and lowercased, so "
         * News " becomes "news" and matches a channel named "BBC News"; an empty pattern matches
         * every channel.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filteredList: ArrayList<Channel>?
            val results = FilterResults()
            val filterPattern = constraint.toString().trim().lowercase(Locale.getDefault())


            filteredList = ArrayList()

            synchronized(channelsBackup) {
                if (channelsBackup.isNotEmpty()) {
                    for (i in channelsBackup.indices) {
                        val filterableString = channelsBackup[i].name

                        val filterString = filterableString.lowercase(Locale.getDefault())
                        if (filterString.contains(filterPattern)) {
                            filteredList.add(channelsBackup[i])
                        }
                    }
                }
            }

            // Gives the filtered list the same shape as setChannels does, first entry removed and
            // placeholder appended, so the return-to-top row stays last.
            if (filteredList.isNotEmpty()) {
                filteredList.removeFirst()
                filteredList.add(Channel())
            }

            results.values = filteredList
            results.count = filteredList.size

            return results
        }

        /**
         * Runs on the main thread and replaces the displayed list with the filtered one.
         * channelsBackup is left untouched, so a later filter still searches every channel.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            channels.clear()
            if (results.count > 0) {
                channels.addAll(results.values as ArrayList<Channel>)
            } else if (channels.isNotEmpty()) {
                channels.addAll(channels)
            }
            notifyDataSetChanged()
        }

    }

    companion object{
        private const val ADAPTER_CHANNEL_ITEM = 1
        private const val ADAPTER_GO_TO_TOP = 2
    }

}
