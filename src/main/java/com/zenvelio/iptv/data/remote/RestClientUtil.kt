package com.zenvelio.iptv.data.remote

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgSyncData
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.models.home.HomeItemStream
import com.zenvelio.iptv.data.models.home.HomeType
import com.zenvelio.iptv.data.models.vod.VodGroupContentType
import com.zenvelio.iptv.shared.utils.Time
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/**
 * Parsers for the replies that are read as raw JSON. Dates are CET timestamps (yyyyMMddHHmmss).
 */
object RestClientUtil {

    /**
     * [{"id", "name": {"<locale>": …}, "type", "channels": [{"id", "name", "icon", "icon_dark", "epg", "max_delay"}]}].
     * A group name missing in the locale falls back to English.
     */
    fun parseChannels(locale: String, groups: JSONArray): List<ChannelGroup> =
        (0 until groups.length()).map { i ->
            val json = groups.getJSONObject(i)
            val names = json.getJSONObject("name")
            val group = ChannelGroup(
                json.getInt("id"),
                names.optString(locale, names.optString("en")),
                VodGroupContentType.fromValue(json.optInt("type"))
            )
            val channels = json.optJSONArray("channels") ?: JSONArray()
            group.channels = (0 until channels.length()).map { j ->
                val channel = channels.getJSONObject(j)
                Channel(
                    id = channel.getInt("id"),
                    groupId = group.id,
                    name = channel.getString("name"),
                    iconUrl = channel.optStringOrNull("icon"),
                    iconUrlDark = channel.optStringOrNull("icon_dark"),
                    epgProvided = channel.optBoolean("epg"),
                    maxDelay = channel.optInt("max_delay")
                )
            }.toMutableList()
            group
        }

    /**
     * [{"id", "channel_id", "channel_name", "title", "desc", "image", "image_big", "start", "stop", "home_group"}],
     * where home_group names the HomeType.
     */
    fun parseStreamEpg(items: JSONArray): List<HomeItemStream> =
        (0 until items.length()).map { i ->
            val json = items.getJSONObject(i)
            HomeItemStream().apply {
                id = json.optLong("id")
                channelId = json.optInt("channel_id")
                channelName = json.optStringOrNull("channel_name")
                title = json.optStringOrNull("title")
                desc = json.optStringOrNull("desc")
                image = json.optStringOrNull("image")
                imageBig = json.optStringOrNull("image_big")
                startTime = json.optStringOrNull("start")?.let { Time.compatTimestampFormat.parse(it) }
                endTime = json.optStringOrNull("stop")?.let { Time.compatTimestampFormat.parse(it) }
                type = HomeType.values().firstOrNull { it.name.equals(json.optString("home_group"), true) }
            }
        }

    /**
     * Takes the first channel of the reply, stamps it as synced now and gives its programmes the
     * channel they belong to and, where a stop is missing, the start of the next programme.
     */
    fun fillMissingEpg(epg: Map<String, ChannelEpgSyncData>): ChannelEpgSyncData {
        val (key, data) = epg.entries.first()
        if (data.channelId == 0) data.channelId = key.toIntOrNull() ?: 0
        data.synced = Date()
        val programmes = data.programme.sortedBy { it.start }
        programmes.forEachIndexed { i, programme ->
            programme.channelId = data.channelId
            if (programme.channelName == null) programme.channelName = data.channelName
            if (programme.stop == null) programme.stop = programmes.getOrNull(i + 1)?.start
        }
        data.programme = programmes
        return data
    }

    private fun JSONObject.optStringOrNull(name: String): String? =
        if (has(name) && !isNull(name)) getString(name) else null
}
