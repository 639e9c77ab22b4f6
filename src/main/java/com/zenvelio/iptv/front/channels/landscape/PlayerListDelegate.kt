/*
 * Manages the single RecyclerView of the fullscreen player, which can show either a channel list
 * or an EPG list for the selected channel. bind sets up the list. When a channel is selected, it
 * also creates both adapters and shows the channel adapter. Clicks in either adapter are forwarded
 * through the action callback as ClickOnChannel or ClickOnProgramme. Later calls swap adapters,
 * refresh data and post PlaylistScrollRunnable tasks to the list, so scrolling runs after the view
 * has processed earlier changes. As a lifecycle observer, it drops the binding, the channel
 * adapter and the callback on destroy.
 */
package com.zenvelio.iptv.front.channels.landscape

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ChannelFullscreenPlayerLayoutBinding
import com.zenvelio.iptv.front.channels.adapters.channel.simple.ChannelsSimpleAdapter
import com.zenvelio.iptv.front.channels.adapters.epg.simple.EpgSimpleAdapter
import com.zenvelio.iptv.shared.utils.addDecoration
import unnamed.NoOpLifecycleCallbacks
import unnamed.PlaylistScrollRunnable

class PlayerListDelegate(
    private var action: ((FullScreenAction) -> Unit)?,
) : DefaultLifecycleObserver {

    /**
     * Set in bind and cleared in onDestroy. Every method reaches the view through safe calls, so
     * view work requested after destroy does nothing.
     */
    private var binding: ChannelFullscreenPlayerLayoutBinding? = null
    internal var channelsAdapter: ChannelsSimpleAdapter? = null
    internal var epgAdapter: EpgSimpleAdapter? = null

    fun bind(
        binding: ChannelFullscreenPlayerLayoutBinding,
        selectedChannel: Channel?,
    ) {
        this.binding = binding

        with(binding.playerDataList) {
            layoutManager = LinearLayoutManager(context)
            addDecoration()
        }

        // With no selected channel the list gets only a layout manager. The adapters stay null, so
        // getChannelPosition returns -1, getNextChannel returns null and getNextPosition throws on
        // its non-null assertion.
        if (selectedChannel == null) return

        channelsAdapter = ChannelsSimpleAdapter { channel, index ->
            action?.invoke(ClickOnChannel(channel, index))
        }

        epgAdapter = EpgSimpleAdapter(selectedChannel) { channel, programme ->
            action?.invoke(ClickOnProgramme(programme, channel))
        }

        // The channel list is shown first. The EPG adapter is built here but not attached to the
        // list.
        binding.playerDataList.adapter = channelsAdapter
    }

    /**
     * Returns -1 when bind has not created the channel adapter.
     */
    fun getChannelPosition(channel: Channel?) = channelsAdapter?.getPosition(channel) ?: -1

    fun getNextChannel(position: Int) = channelsAdapter?.getChannelAt(position)

    fun getNextPosition(
        channel: Channel?,
        directionUp: Boolean
    ): Int {
        // Requires bind to have run with a non-null channel. The result is clamped to the list
        // bounds.
        var position = channelsAdapter!!.getPosition(channel)
        if (directionUp) {
            // Moving up from 0 stays at 0. With 5 items, moving down from 4 stays at 4.
            if (position - 1 >= 0) {
                position -= 1
            } else {
                position = 0
            }
        } else {
            if (position + 1 < channelsAdapter!!.itemCount) {
                position += 1
            } else {
                // With an empty adapter, itemCount 0 makes this -1.
                position = channelsAdapter!!.itemCount - 1
            }
        }
        return position
    }

    fun updateChannelList(
        currentChannel: Channel?,
        channels: List<Channel>,
    ) {
        channelsAdapter?.updateChannels(
            channels,
            currentChannel,
        )
    }

    fun updateEpgForCurrentChannel(
        currentChannel: Channel?,
        currentProgramme: ChannelEpgProgramme?,
        data: EpgCacheEntry?,
    ) {
        // The EPG data is refreshed even when no programme is current. Only highlighting the
        // programme and the conditional scroll need one.
        if (currentChannel == null) return

        epgAdapter?.updateEpgList(data, currentChannel)

        if (currentProgramme == null) return

        epgAdapter?.setCurrent(currentProgramme)

        if (channelsAdapter?.itemCount == 0) {
            binding?.playerDataList?.let { list ->
                list.post(PlaylistScrollRunnable(list, this, 0))
            }
        }
    }

    fun setChannelsAdapterAndScrollToSelectedChannel() {
        binding?.playerDataList?.let { list ->
            list.post(PlaylistScrollRunnable(list, this, 1))
        }
    }

    fun setEpgListAndShow(programme: ChannelEpgProgramme?) {
        if (programme == null) return
        epgAdapter?.setCurrent(programme)

        binding?.playerDataList?.let { list ->
            list.post(PlaylistScrollRunnable(list, this, 0))
        }
    }

    fun switchToChannelList(
        channel: Channel?,
        position: Int,
    ) {
        // Switches the list back to the channel adapter, whichever adapter was attached before.
        binding?.playerDataList?.adapter = channelsAdapter
        // -1 means no explicit position. The playing index is recomputed from the channel before
        // the scroll task is posted.
        if (position == -1) {
            channelsAdapter?.playingChannelIndex = channelsAdapter?.getPosition(channel) ?: -1
            setChannelsAdapterAndScrollToSelectedChannel()
        } else {
            // Posting defers the jump until the list has handled the adapter swap. This task and
            // the PlaylistScrollRunnable posted next run in posting order on the view's queue.
            binding?.playerDataList?.post {
                binding?.playerDataList?.scrollToPosition(position)
            }
            setChannelsAdapterAndScrollToSelectedChannel()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        NoOpLifecycleCallbacks.dispatchCreate(this, owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        NoOpLifecycleCallbacks.dispatchStart(this, owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        NoOpLifecycleCallbacks.dispatchResume(this, owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        NoOpLifecycleCallbacks.dispatchPause(this, owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        NoOpLifecycleCallbacks.dispatchStop(this, owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Releases the view binding and the callback, so the observer no longer references the
        // view or its owner after destroy.
        binding = null
        channelsAdapter = null
        action = null
        NoOpLifecycleCallbacks.dispatchDestroy(this, owner)
    }
}
