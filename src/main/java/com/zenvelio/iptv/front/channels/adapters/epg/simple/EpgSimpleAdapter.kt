/*
 * Flattens an EpgCacheEntry into one mixed list. Each entry's key comes first as a header row,
 * followed by that entry's programmes. getItemViewType returns 1 for Date items and 2 for
 * everything else, and onCreateViewHolder uses that to pick the date or programme holder.
 * currentProgrammeIndex counts positions in this mixed list, so header rows shift it.
 */
package com.zenvelio.iptv.front.channels.adapters.epg.simple

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import java.util.Date

class EpgSimpleAdapter(
    var channel: Channel,
    private val adapterOnClick: (Channel, ChannelEpgProgramme) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds Date and ChannelEpgProgramme objects, in the order the cache entry is iterated.
     */
    private val items = arrayListOf<Any>()
    var currentProgrammeIndex = -1

    /**
     * Only non-Date items reach EpgSimpleViewHolder, so the programme cast depends on
     * getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? EpgSimpleViewHolder)?.bind(items[position] as ChannelEpgProgramme, channel, adapterOnClick, currentProgrammeIndex)
        (holder as? EpgSimpleDateViewHolder)?.bind(items[position] as? Date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> EpgSimpleDateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_programme_date, parent, false))
            else -> EpgSimpleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_programme_simple, parent, false))
        }

    /**
     * Compares every programme item by equality, and the last match wins. If nothing matches, the
     * old index stays, but the list still redraws.
     */
    fun setCurrent(programme: ChannelEpgProgramme) {
        items.forEachIndexed { index, obj ->
            if (obj is ChannelEpgProgramme && obj == programme) {
                currentProgrammeIndex = index
            }
        }
        notifyDataSetChanged()
    }

    /**
     * A null entry is ignored. Otherwise the list is rebuilt: for example, two days of three
     * programmes each give eight items, with headers at 0 and 4.
     */
    fun updateEpgList(epgCacheEntry: EpgCacheEntry?, selectedChannel: Channel) {
        epgCacheEntry ?: return
        this.channel = selectedChannel
        items.clear()
        currentProgrammeIndex = -1
        if (!epgCacheEntry.isEmpty()) {
            for (item in epgCacheEntry) {
                items.add(item.key)
                items.addAll(item.value)
            }

            // The matching row must have the same id and a start time today. The second programme
            // of the first day ends up at index 2, because the header comes first.
            epgCacheEntry.currentProgramme?.let { currentProgramme ->
                items.forEachIndexed { index, programme ->
                    if (programme is ChannelEpgProgramme && (currentProgramme.id == programme.id && DateUtils.isToday(currentProgramme.start!!.time)))
                        currentProgrammeIndex = index
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Date -> 1
            else -> 2
        }
    }

    override fun getItemCount(): Int = items.size
}
