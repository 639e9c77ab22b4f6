/*
 * Keeps TV channel groups and account info in memory; updateGroups refills the group list,
 * findChannelsForGroup reads it and clearCacheData resets both.
 */
package com.zenvelio.iptv.data.local.cache

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.models.vod.VodGroupContentType
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse

class CachedData {

    var tvGroups = ArrayList<ChannelGroup>()
    var info: AccountInfoResponse? = null

    fun clearCacheData() {
        tvGroups = arrayListOf()
        info = null
    }

    /**
     * The last group with a matching id wins, and no match gives an empty list.
     */
    fun findChannelsForGroup(groupId: Int): List<Channel> {
        var channels: List<Channel> = arrayListOf()
        tvGroups.forEach {
            if (groupId == it.id) channels = it.channels
        }
        return channels
    }

    /**
     * Favorites survive even when empty, other empty groups are dropped, and only the first ADULT
     * group is removed when adultDisabled.
     */
    fun updateGroups(tvChannelGroups: List<ChannelGroup>, adultDisabled: Boolean): List<ChannelGroup> {
        tvGroups.clear()
        tvChannelGroups.forEach {
            if (it.typeVodContent == VodGroupContentType.FAVORITES) {
                tvGroups.add(it)
            } else if (it.channels.isNotEmpty()) {
                tvGroups.add(it)
            }
        }
        val adultGroup = tvGroups.firstOrNull { it.typeVodContent == VodGroupContentType.ADULT }
        if (adultDisabled && adultGroup != null) tvGroups.remove(adultGroup)
        return tvGroups
    }
}
