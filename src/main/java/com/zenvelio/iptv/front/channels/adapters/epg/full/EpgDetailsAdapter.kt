/*
 * Shows one day's programmes for one channel and marks one row as current. updateEpgList loads
 * that day's programmes from an EpgCacheEntry. currentProgrammeIndex is shared by every bound row,
 * and each row compares it with its own position. updateProgrammeView moves the mark when a
 * programme on the same channel is picked. Every change ends in notifyDataSetChanged, so all
 * visible rows bind again with the new index.
 */
package com.zenvelio.iptv.front.channels.adapters.epg.full

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import java.util.Date

class EpgDetailsAdapter(
    private val adapterOnClick: EpgFragment.EpgFragmentCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var channel: Channel? = null
    internal var programmes = arrayListOf<ChannelEpgProgramme>()
    /**
     * -1 means no row is marked, because no adapter position is negative.
     */
    var currentProgrammeIndex = -1

    /**
     * Every row gets the same index, channel and callback. onCreateViewHolder only creates
     * EpgFullViewHolder, so the cast always succeeds here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? EpgFullViewHolder)?.bind(
            currentProgrammeIndex,
            programmes[position],
            channel,
            adapterOnClick
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        EpgFullViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_programme, parent, false))

    fun updateEpgList(channel: Channel?, epgCacheEntry: EpgCacheEntry?, date: Date?) {
        // If any input is null, the list, the index and the view all stay as they were.
        if (channel == null || epgCacheEntry == null || date == null) {
            return
        }
        // The index is reset before the day's list is checked. If that list is then rejected, the
        // old rows stay but lose their mark once the notify below runs.
        currentProgrammeIndex = -1
        val programmesOfTheDay = epgCacheEntry[date]
        // The day's list is used only if it is non-empty and its first programme's channelName
        // matches channel.name, ignoring case, so "News" matches "news". Otherwise the previous
        // channel's rows stay.
        if (programmesOfTheDay != null && programmesOfTheDay.isNotEmpty() && programmesOfTheDay.first().channelName != null && programmesOfTheDay.first().channelName.equals(
                channel.name,
                true
            )
        ) {
            this.channel = channel
            this.programmes.clear()
            this.programmes.addAll(programmesOfTheDay)
            // The row marked is the one whose id matches the cache's current programme, and only
            // when that programme starts today by the device clock. If several ids match, the last
            // one wins.
            epgCacheEntry.currentProgramme?.let { currentProgramme ->
                programmes.forEachIndexed { index, programme ->
                    if (currentProgramme.id == programme.id && DateUtils.isToday(currentProgramme.start!!.time))
                        currentProgrammeIndex = index
                }
            }
        }
        notifyDataSetChanged()
    }

    fun updateProgrammeView(currentChannel: Channel?, programme: ChannelEpgProgramme?) {
        // The call is ignored when no channel is loaded yet, or when its id differs from
        // currentChannel's id.
        if (programme == null || currentChannel == null || this.channel?.id != currentChannel.id) return

        // The lookup relies on ChannelEpgProgramme equality. If the programme is not found,
        // nothing changes and nothing is redrawn.
        programmes.indexOf(programme).let {
            if (it != -1) {
                currentProgrammeIndex = it
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int = programmes.size
}
