/*
 * Parses a JSON array of radio groups into in-memory RadioGroup objects, keeps them in a field,
 * and records favorites in the favorite-channel table. Both public methods end with loadGroups,
 * which re-reads the stored favorites for each group, sets each radio's flag and appends a
 * separate favorites group. Groups exist only after parseAndStoreRadios has run, so updateFavorite
 * marks nothing before that.
 */
package com.zenvelio.iptv.data.local.radio

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.dbstore.ChannelsDatabase
import com.zenvelio.iptv.data.models.channel.FavoriteChannel
import com.zenvelio.iptv.data.models.radio.Radio
import com.zenvelio.iptv.data.models.radio.RadioGroup
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import okhttp3.ResponseBody
import org.json.JSONArray

class RadioLocalDataSourceImpl(channelsDatabase: ChannelsDatabase) : RadioLocalDataSource {

    private val favoritesDao = channelsDatabase.getFavoriteChannelDao()
    /**
     * Kept in memory only; it stays empty until the first parse, and each parse replaces it
     * completely.
     */
    private var radioGroups: List<RadioGroup> = listOf()

    override suspend fun parseAndStoreRadios(body: ResponseBody): DataResource<List<RadioGroup>, ResourceError> {
        val groups = JSONArray(body.string())
        radioGroups = (0 until groups.length()).map { i ->
            val group = groups.getJSONObject(i)
            val radios = group.getJSONArray("radios")
            RadioGroup(group.getInt("id"), group.optString("name"), (0 until radios.length()).map { j ->
                val radio = radios.getJSONObject(j)
                // Each radio carries its group's id, which becomes part of the stored favorite key
                // in updateFavorite.
                Radio(radio.getInt("id"), group.getInt("id"), radio.optString("name"), radio.optString("url"), radio.optString("icon"))
            }.toMutableList())
        }
        return DataResource.Success(loadGroups())
    }

    override suspend fun updateFavorite(radio: Radio, favorite: Int): DataResource<List<RadioGroup>, ResourceError> {
        val favoriteRadio = FavoriteChannel(radio.id, radio.groupId)
        // Whether to store or remove the favorite depends on the radio's own flag.
        if (radio.favorite) favoritesDao.insert(favoriteRadio)
        else favoritesDao.delete(favoriteRadio)
        return DataResource.Success(loadGroups())
    }

    private fun loadGroups(): List<RadioGroup> {
        // A new favorites group with id Int.MAX_VALUE is built on each call and placed after all
        // parsed groups.
        val favorites = RadioGroup(Int.MAX_VALUE, VodGroupCategory.FAVORITES.toReceivedString())
        radioGroups.forEach { group ->
            val stored = favoritesDao.findRadiosForGroup(group.id) ?: listOf()
            group.radios.forEach { radio ->
                radio.favorite = stored.any { it.channelId == radio.id }
                if (radio.favorite) favorites.radios.add(radio)
            }
        }
        return radioGroups + favorites
    }
}
