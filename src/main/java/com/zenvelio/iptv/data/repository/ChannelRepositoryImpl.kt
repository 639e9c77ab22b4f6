/*
 * Fetches channel groups, play URLs and EPG data through the network data source and turns each
 * NetworkResponse variant into a DataResource success or error. Channel groups and EPG results are
 * also passed to the local data source for parsing and storage. For EPG, loadEPG first checks the
 * local cache and calls getEpgDataViaNetwork only when the cache cannot answer. Each public method
 * switches to dispatchers.io before doing any work.
 */
package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.dispatchers.AppDispatchers
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.local.channel.ChannelLocalDataSource
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.RestClientUtil
import com.zenvelio.iptv.data.remote.api.NetworkDataSource
import com.zenvelio.iptv.data.remote.basic.NetworkResponse
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.shared.utils.cetNowTime
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Seconds

class ChannelRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val networkDataSource: NetworkDataSource,
    private val dataSource: ChannelLocalDataSource,
) : ChannelRepository {

    override suspend fun getChannelGroupsBy(
        forCast: Boolean,
        groupId: Int,
        subId: Int?
    ): DataResource<List<ChannelGroup>, ResourceError> =
        withContext(dispatchers.io) {
            // The group fetch runs on Dispatchers.IO in its own inner context, whatever dispatcher
            // dispatchers.io supplies.
            val networkResult =
                withContext(Dispatchers.IO) {
                    networkDataSource.getGroupsWithChannels(groupId, subId)
                }
            // The value of this when is the method's result. Only a Success response reaches
            // parseAndStoreGroups, so failed calls leave local storage untouched.
            when (networkResult) {
                is NetworkResponse.Success ->
                    DataResource.Success(
                        dataSource.parseAndStoreGroups(networkResult.body, forCast)
                    )
                is NetworkResponse.ApiError -> {
                    // Keeps the HTTP status as code. The message and server error code come from
                    // the error body and are both null when body.error is null.
                    DataResource.Error(
                        body =
                        ResourceError(
                            networkResult.body.error?.message,
                            networkResult.body.error?.serverErrorCode
                        ),
                        code = networkResult.code
                    )
                }
                is NetworkResponse.NetworkError -> {
                    DataResource.Error(ResourceError(networkResult.error.message, null))
                }
                is NetworkResponse.UnknownError -> {
                    // UnknownError may carry no throwable, so the message here can be null, unlike
                    // in the NetworkError branch.
                    DataResource.Error(
                        ResourceError(
                            networkResult.error?.message,
                            null
                        )
                    )
                }

            }
        }

    override suspend fun getPlayUrlWith(
        forCast: Boolean,
        channelId: Int,
        startTime: DateTime?
    ): DataResource<PlayChannelSuccess, ResourceError> =
        withContext(dispatchers.io) {
            val nowTime = cetNowTime()
            // Offset from now, split into whole minutes and the remaining seconds
            val secs = Seconds.secondsBetween(startTime
                ?: nowTime, nowTime).seconds
            // Despite its name, hours holds whole minutes. For a start 5430 seconds ago, hours is
            // 90 and minutes is |5430 - 5400| = 30. A null startTime gives 0 and 0. A start 90
            // seconds ahead gives secs -90, hours -1 and minutes 30.
            val hours = TimeUnit.SECONDS.toMinutes(secs.toLong()).toInt()
            val minutes = abs(secs - (hours * 60))
            // Only the whole-minute count is sent to the server. The leftover seconds are handed
            // on through PlayChannelSuccess.minutes.
            val playChannelResponse = networkDataSource.getChannelPlayResponse(channelId, hours)
            return@withContext when (playChannelResponse) {
                is NetworkResponse.Success -> {
                    val body = playChannelResponse.body
                    // A response is treated as a failure only when it has an error and an empty
                    // stream URL. An error that comes with a usable URL still succeeds and is
                    // passed along in PlayChannelSuccess.error.
                    if (body.error != null && body.streamUrl == "") {
                        DataResource.Error(
                            ResourceError(
                                body.error.message,
                                ErrorCode.valueOf(body.error.messageCode)
                            )
                        )
                    } else {
                        DataResource.Success(
                            PlayChannelSuccess(
                                forCast = forCast,
                                playUrlResponse = body,
                                minutes = minutes,
                                channelId = channelId,
                                error = body.error
                            )
                        )
                    }
                }
                is NetworkResponse.ApiError -> {
                    DataResource.Error(
                        body =
                        ResourceError(
                            playChannelResponse.body.error?.message,
                            playChannelResponse.body.error?.serverErrorCode
                        ),
                        code = playChannelResponse.code
                    )
                }
                is NetworkResponse.NetworkError -> {
                    DataResource.Error(ResourceError(playChannelResponse.error.message, null))
                }
                is NetworkResponse.UnknownError -> {
                    DataResource.Error(
                        ResourceError(
                            playChannelResponse.error?.message,
                            null
                        )
                    )
                }
            }
        }

    override suspend fun loadEPG(forCast: Boolean, channel: Channel?, fullContent: Boolean): DataResource<EpgDataEntry, ResourceError> =
        withContext(dispatchers.io) {
            // A full-content request always goes to the network and never reads the cache.
            if (fullContent) getEpgDataViaNetwork(forCast, channel, fullContent)
            else {
                // The cache is used only when the channel's sync date falls on today's date in the
                // default time zone. A null sync time, or one from another day, leaves cachedData
                // null.
                val cachedData =
                    dataSource.getSyncedTimeFor(channel?.id)
                        ?.let { date ->
                            if (LocalDate(date).isEqual(LocalDate())) {
                                dataSource.getEpgFor(forCast, channel)
                            } else {
                                null
                            }
                        }
                // The network is called when nothing usable is cached, that is when cachedData is
                // null or is an Error.
                cachedData.takeIf { it !is DataResource.Error } ?: getEpgDataViaNetwork(forCast, channel, fullContent)
            }
        }

    /**
     * This does no dispatcher switch of its own, so it runs in the caller's context, which is
     * dispatchers.io when called from loadEPG.
     */
    internal suspend fun getEpgDataViaNetwork(forCast: Boolean, channel: Channel?, fullContent: Boolean): DataResource<EpgDataEntry, ResourceError> {
        val networkResult =
            networkDataSource.getEpgForChannel(channel, fullContent)
        return when (networkResult) {
            is NetworkResponse.Success -> {
                // firstOrNull() yields null if the response map is empty.
                val programItems = networkResult.body.values.firstOrNull()?.programme
                // The body is stored, after fillMissingEpg fills it in, only when the first entry
                // has programme items and a channel was given. The value of this if expression is
                // not used.
                if (programItems.isNullOrEmpty()) DataResource.Error(ResourceError("unable to parse"))
                else if (channel != null) dataSource.saveEpgFor(RestClientUtil.fillMissingEpg(networkResult.body))
                else DataResource.Error(ResourceError("unable to parse"))
                // Any network Success ends here. It wraps the first map entry's unfilled programme
                // list, which may be null or empty.
                DataResource.Success(EpgDataEntry(forCast, EpgCacheEntry(networkResult.body.values.firstOrNull()?.programme)))
            }
            is NetworkResponse.ApiError -> {
                DataResource.Error(
                    body =
                    ResourceError(
                        networkResult.body.error?.message,
                        networkResult.body.error?.serverErrorCode
                    ),
                    code = networkResult.code
                )
            }
            is NetworkResponse.NetworkError -> {
                DataResource.Error(ResourceError(networkResult.error.message, null))
            }
            is NetworkResponse.UnknownError -> {
                DataResource.Error(
                    ResourceError(
                        networkResult.error?.message,
                        null
                    )
                )
            }
        }
    }

    override suspend fun updateChannel(channel: Channel, group: ChannelGroup, favorite: Boolean): DataResource<List<ChannelGroup>, ResourceError> =
        withContext(dispatchers.io) {
            // The local data source applies the favorite flag and returns the resulting group
            // list.
            dataSource.updateFavorite(channel, group, favorite)
        }
}
