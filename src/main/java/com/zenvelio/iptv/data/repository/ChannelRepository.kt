/*
 * Contract for channel data, each result a DataResource carrying either the value or a
 * ResourceError: group lists, a stream address with an optional start time, programme guide data
 * and favourite updates, the last of which returns the full group list. Three of the four calls
 * take a forCast flag.
 */
package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import org.joda.time.DateTime

interface ChannelRepository {
    suspend fun getChannelGroupsBy(forCast: Boolean, groupId: Int, subId: Int?): DataResource<List<ChannelGroup>, ResourceError>

    suspend fun getPlayUrlWith(forCast: Boolean, channelId: Int, startTime: DateTime?): DataResource<PlayChannelSuccess, ResourceError>

    suspend fun loadEPG(forCast: Boolean, channel: Channel?, fullContent: Boolean): DataResource<EpgDataEntry, ResourceError>

    suspend fun updateChannel(channel: Channel, group: ChannelGroup, favorite: Boolean): DataResource<List<ChannelGroup>, ResourceError>
}
