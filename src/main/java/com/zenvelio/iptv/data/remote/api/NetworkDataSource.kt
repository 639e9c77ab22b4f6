/*
 * Thin suspend wrapper over the main and EPG services. Each call on the main service adds the
 * session id and its name from prefs as the token and token_name values; the EPG call sends no
 * session.
 */
package com.zenvelio.iptv.data.remote.api

import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.shared.utils.PassableConstants

class NetworkDataSource(
    val api: APIClient,
    val prefs: Prefs,
    private val passableConstants: PassableConstants
) {
    private val service = api.createOur(passableConstants)

    private val epgService = api.createEpgService(passableConstants)

    /**
     * These are getters, not stored values, so each request reads prefs again and a session
     * changed after construction is used by the next call.
     */
    private val sessionId get() = prefs.sid
    private val sessionIdName get() = prefs.sidName

    suspend fun getGroupsWithChannels(groupId: Int, subId: Int?) =
        service.getGroupsWithChannels(sessionId, sessionIdName, groupId, subId)

    suspend fun getChannelPlayResponse(channelId: Int, minutes: Int) =
        service.getChannelPlayUrl(sessionId, sessionIdName, channelId, minutes)

    suspend fun getEpgForChannel(channel: Channel?, fullContent: Boolean) =
        epgService.getEpgForChannel(channel?.id, fullContent)

    suspend fun getVodGroups(refresh: Boolean) =
        service.getVodGroups(sessionId, sessionIdName, refresh)

    suspend fun getVodPlayResponse(vodId: Int) =
        service.getVodPlayUrl(sessionId, sessionIdName, vodId)

    suspend fun getRadioGroups() =
        service.getRadioGroups(sessionId, sessionIdName)
}
