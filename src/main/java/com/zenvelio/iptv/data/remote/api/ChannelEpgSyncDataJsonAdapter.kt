/*
 * Reads and writes ChannelEpgSyncData as a JSON object with the keys channel_id, channel_name and
 * programme, which is the value type of the map that UserAPIService.getEpgForChannel returns.
 * fromJson collects each recognised key into a local and skips unknown keys. It then builds an
 * empty ChannelEpgSyncData and assigns the locals to its properties. channel_id and programme may
 * be absent but never JSON null, while channel_name may be either. The three delegate adapters are
 * looked up once from the Moshi instance at construction.
 */
package com.zenvelio.iptv.data.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelEpgSyncData

class ChannelEpgSyncDataJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelEpgSyncData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channel_id", "channel_name", "programme")

    /**
     * Uses the boxed Integer type, so a JSON null comes back from the adapter as null and then
     * hits the unexpectedNull check, which names both channelId and channel_id.
     */
    private val channelIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "channelId")

    private val channelNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "channelName")

    private val programmeAdapter: JsonAdapter<List<ChannelEpgProgramme>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChannelEpgProgramme::class.java), emptySet(), "programme")

    override fun toString(): String = "GeneratedJsonAdapter(ChannelEpgSyncData)"

    override fun fromJson(reader: JsonReader): ChannelEpgSyncData {
        var channelId: Int? = null
        var channelName: String? = null
        var programme: List<ChannelEpgProgramme>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key is not rejected: each pass overwrites the local, so the last
                // value read wins.
                0 -> channelId = channelIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channelId", "channel_id", reader)
                1 -> channelName = channelNameAdapter.fromJson(reader)
                2 -> programme = programmeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("programme", "programme", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent channel_id or programme leaves whatever value ChannelEpgSyncData's constructor
        // set. channelName is always assigned, so a missing channel_name sets it to null.
        return ChannelEpgSyncData().also {
            if (channelId != null) it.channelId = channelId
            it.channelName = channelName
            if (programme != null) it.programme = programme
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChannelEpgSyncData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel_id")
        channelIdAdapter.toJson(writer, value_.channelId)
        writer.name("channel_name")
        channelNameAdapter.toJson(writer, value_.channelName)
        writer.name("programme")
        programmeAdapter.toJson(writer, value_.programme)
        writer.endObject()
    }
}
