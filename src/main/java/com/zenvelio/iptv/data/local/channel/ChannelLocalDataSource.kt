/*
 * Declares the local channel store. It turns a downloaded response body into stored channel
 * groups, toggles a channel's favorite state, and saves and reads EPG data. updateFavorite,
 * saveEpgFor and getEpgFor return a DataResource that holds either the value or a ResourceError.
 * getSyncedTimeFor instead returns a nullable Date for a nullable channel id. parseAndStoreGroups
 * and updateFavorite suspend, so they must be called from a coroutine.
 */
package com.zenvelio.iptv.data.local.channel

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgSyncData
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import okhttp3.ResponseBody
import java.util.Date

interface ChannelLocalDataSource {
    suspend fun parseAndStoreGroups(responseBody: ResponseBody, adultEnabled: Boolean): List<ChannelGroup>

    suspend fun updateFavorite(channel: Channel, channelGroup: ChannelGroup, adultEnabled: Boolean):
            DataResource<List<ChannelGroup>, ResourceError>

    fun saveEpgFor(channelEpgSyncData: ChannelEpgSyncData): DataResource<EpgCacheEntry, ResourceError>

    fun getSyncedTimeFor(channelId: Int?): Date?

    fun getEpgFor(forCast: Boolean, channel: Channel?): DataResource<EpgDataEntry, ResourceError>
}
