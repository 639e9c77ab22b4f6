/*
 * Stores channel groups, channels, favorites and EPG data through the ChannelsDatabase DAOs and
 * rebuilds group lists from them. Parsed server groups replace the stored groups and channels. A
 * favorite toggle updates both the channel row and a separate favorites table, and loadGroups
 * merges them and appends a synthetic favorites group. EPG sync records and programmes are saved
 * and read back per channel as EpgCacheEntry objects.
 */
package com.zenvelio.iptv.data.local.channel

import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.local.dbstore.ChannelsDatabase
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgSyncData
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.models.channel.FavoriteChannel
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import com.zenvelio.iptv.data.models.vod.VodGroupContentType
import com.zenvelio.iptv.data.remote.RestClientUtil
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.shared.utils.getApiLocale
import okhttp3.ResponseBody
import org.json.JSONArray
import java.util.Date

class ChannelLocalDataSourceImpl(channelsDatabase: ChannelsDatabase, private val prefs: Prefs) : ChannelLocalDataSource {

    private val channelDao = channelsDatabase.getChannelDao()
    private val channelGroupsDao = channelsDatabase.getChannelGroupsDao()
    private val favoritesDao = channelsDatabase.getFavoriteChannelDao()
    private val channelEpgProgrammeDao = channelsDatabase.getChannelEpgProgrammeDao()
    private val channelEpgSyncDataDao = channelsDatabase.getChannelEpgSyncDataDao()


    /**
     * Parsing errors are swallowed, so a failed or empty parse leaves the stored data untouched
     * and still returns what is stored.
     */
    override suspend fun parseAndStoreGroups(responseBody: ResponseBody, adultEnabled: Boolean): List<ChannelGroup> {
        var groups: List<ChannelGroup>? = null
        try {
            val responseArray = JSONArray(responseBody.string())
            val locale = prefs.locale.getApiLocale()
            groups = RestClientUtil.parseChannels(locale, responseArray)
        } catch (ignored: Exception) { }

        if (groups != null && groups.isNotEmpty()) {
            val groupsToInsert = arrayListOf<ChannelGroup>()
            // Old groups and channels are deleted only when the new parse produced groups; then
            // each group's channels are inserted, and finally all groups.
            channelGroupsDao.deleteAllGroups()
            channelDao.deleteAllChannels()
            groups.forEach { g ->
                channelDao.insert(g.channels)
                val group = g
                groupsToInsert.add(group)
            }
            channelGroupsDao.insert(groupsToInsert)
        }

        return loadGroups(adultEnabled)
    }

    override suspend fun updateFavorite(channel: Channel, channelGroup: ChannelGroup, adultEnabled: Boolean):
            DataResource<List<ChannelGroup>, ResourceError> {
        // The favorite flag flips on the stored row; if no row matches, the favorites entry is
        // deleted, because favorite does not read as true.
        var channelUpdated = channelDao.findBy(channel.id, channel.groupId)
        if (channelUpdated != null) {
            channelUpdated.favorite = !channelUpdated.favorite
            channelDao.update(channelUpdated)
        }
        val favoriteChannel = FavoriteChannel(channel.id, channel.groupId)
        if (channelUpdated?.favorite == true) favoritesDao.insert(favoriteChannel)
        else favoritesDao.delete(favoriteChannel)
        return DataResource.Success(loadGroups(adultEnabled))
    }

    /**
     * Reads groups with or without adult ones and builds a favorites group from channels matching
     * stored channelId and groupId pairs. Then it fills every other group's channels from the
     * channel table.
     */
    private fun loadGroups(adultEnabled: Boolean): List<ChannelGroup> {
        val groups = (if (adultEnabled) channelGroupsDao.getAllGroups()
            else channelGroupsDao.getAllButAdult()) ?: arrayListOf()

        // Favorites group uses Int.MAX_VALUE as id and is filled from stored favorites
        val mainMenuTvChannelGroupFavorite = ChannelGroup(
            Int.MAX_VALUE, VodGroupCategory.FAVORITES.toReceivedString() ?: "",
            VodGroupContentType.FAVORITES)
        val favoriteChannels = favoritesDao.getAllFavorites() ?: arrayListOf()
        val list = channelDao.getAllChannels()

        list?.forEach {
            // Linear search per channel, so the cost grows with the number of channels times the
            // number of favorites.
            if (favoriteChannels.find { f -> f.channelId == it.id && f.groupId == it.groupId } != null) {
                it.favorite = true
                mainMenuTvChannelGroupFavorite.channels.add(it)
                // Re-inserting with favorite set to true keeps the channel table in step with the
                // favorites table.
                channelDao.insert(it)
            }
        }
        // The favorites group is always last, and the id check below keeps its channels from being
        // replaced.
        groups.add(mainMenuTvChannelGroupFavorite)
        groups.forEach {
            if (it.id != Int.MAX_VALUE) {
                val channels = channelDao.findChannelsForGroup(it.id) ?: arrayListOf()
                it.channels = channels
            }
        }
        return groups
    }

    /**
     * Stores the sync record and its programmes, then reads the channel's record back with its
     * joined programmes, so the returned entry reflects what the database holds.
     */
    override fun saveEpgFor(channelEpgSyncData: ChannelEpgSyncData): DataResource<EpgCacheEntry, ResourceError> {
        channelEpgSyncDataDao.insert(channelEpgSyncData)
        channelEpgProgrammeDao.insert(channelEpgSyncData.programme)
        val syncedResult = channelEpgSyncDataDao.getChannelEpgSyncWithProgrammes(channelEpgSyncData.channelId)
        val channelEpgSync = syncedResult?.firstOrNull()
        if (channelEpgSync?.data != null) {
            // The joined playlists replace the programme field before the EpgCacheEntry is built.
            channelEpgSync.data?.programme = channelEpgSync.playlists
            return DataResource.Success(EpgCacheEntry(channelEpgSync.data?.programme))
        }
        return DataResource.Error(ResourceError("no epg data"))
    }

    /**
     * Null when the channel has no sync record.
     */
    override fun getSyncedTimeFor(channelId: Int?): Date? {
        return channelEpgSyncDataDao.getSyncFor(channelId)?.firstOrNull()?.synced
    }

    /**
     * forCast is passed through unchanged, and a null channel passes a null id to the query.
     */
    override fun getEpgFor(forCast: Boolean, channel: Channel?): DataResource<EpgDataEntry, ResourceError> {
        val syncedResult = channelEpgSyncDataDao.getChannelEpgSyncWithProgrammes(channel?.id)
        val channelEpgSync = syncedResult?.firstOrNull()
        if (channelEpgSync != null && channelEpgSync.data != null) {
            channelEpgSync.data?.programme = channelEpgSync.playlists
            return DataResource.Success(EpgDataEntry(forCast, EpgCacheEntry(channelEpgSync.data?.programme)))
        }
        return DataResource.Error(ResourceError("no epg data"))
    }

}
