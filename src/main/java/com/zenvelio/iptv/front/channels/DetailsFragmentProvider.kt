/*
 * Creates the detail-pane fragments for a channel and remembers the last one it created, so later
 * checks and updates reach whichever fragment is current. Each getter replaces that stored
 * fragment, the isXActive checks test its type, and updateFavorite and updateLists forward data
 * only when the stored fragment has a matching type. The reference is cleared when the observed
 * lifecycle is destroyed.
 */
package com.zenvelio.iptv.front.channels

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.channels.portrait.ChannelsFragment
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.front.channels.portrait.chat.ChatCreateFragment
import com.zenvelio.iptv.front.channels.portrait.chat.ChatJoinFragment
import com.zenvelio.iptv.front.channels.portrait.chat.ChatMainFragment
import com.zenvelio.iptv.front.channels.portrait.chat.ChatPortraitListFragment

class DetailsFragmentProvider : DefaultLifecycleObserver {

    /**
     * Most recently created fragment; null before any getter runs and after onDestroy.
     */
    private var fragment: BaseFragment? = null

    fun getChannelsFragment(channel: Channel?): Fragment? {
        fragment = ChannelsFragment.newInstance(channel)
        return fragment
    }


    fun isEpgActive(): Boolean {
        return fragment is EpgFragment
    }

    fun isChannelsActive(): Boolean {
        return fragment is ChannelsFragment
    }

    fun isChatCreateActive() = fragment is ChatCreateFragment

    fun isChatMainActive() = fragment is ChatMainFragment

    fun isChatListActive() = fragment is ChatPortraitListFragment

    fun isChatJoinActive() = fragment is ChatJoinFragment

    fun getFragment(prefs: Prefs, channel: Channel?): Fragment? {
        // With EPG mode on and channel.epgProvided true this yields an EpgFragment; a null channel
        // or epgProvided false yields a ChannelsFragment even in EPG mode.
        fragment = if (prefs.isEpgMode && channel?.epgProvided == true) {
            EpgFragment.newInstance(channel)
        } else {
            ChannelsFragment.newInstance(channel, null)
        }

        return fragment
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Dropped so the provider does not keep the fragment alive after its owner is destroyed.
        fragment = null
    }

    fun getChatCreateFragment(channel: Channel?): Fragment? {
        fragment = ChatCreateFragment.newInstance(channel)
        return fragment
    }

    fun getChatMainFragment(channel: Channel?): Fragment? {
        fragment = ChatMainFragment.newInstance(channel)
        return fragment
    }

    fun getChatListFragment(channel: Channel?): Fragment? {
        fragment = ChatPortraitListFragment.newInstance(channel)
        return fragment
    }

    fun getChatJoinFragment(channel: Channel?): Fragment? {
        fragment = ChatJoinFragment.newInstance(channel)
        return fragment
    }

    fun getEpgFragment(channel: Channel?): Fragment? {
        fragment = EpgFragment.newInstance(channel)
        return fragment
    }

    fun updateFavorite(channelGroup: ChannelGroup?, channel: Channel?) {
        val channelTest = fragment
        if (channelTest is ChannelsFragment) {
            // A null group or null channel list is passed on as an empty list.
            channelTest.updateFavorite(channelGroup?.channels ?: listOf(), channel)
        }
    }

    /**
     * Each call runs only when the stored fragment has that type; otherwise the update is dropped
     * without error.
     */
    fun updateLists(channel: Channel?, programme: ChannelEpgProgramme?) {
        (fragment as? EpgFragment)?.updatePosition(channel, programme)
        (fragment as? ChannelsFragment)?.updateListFor(channel)
    }

}
