/*
 * Reads and writes ChannelEpgProgramme as a JSON object with snake_case keys, using one delegate
 * adapter per field taken from the Moshi it is given. fromJson gathers known keys into locals,
 * skips unknown ones, then copies the locals onto a default-constructed entity. toJson writes all
 * twelve keys in a fixed order. APIClient registers it for ChannelEpgProgramme, so Date fields
 * follow whatever Date adapter that Moshi resolves.
 */
package com.zenvelio.iptv.data.remote.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import java.util.Date

class ChannelEpgProgrammeJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelEpgProgramme>() {
    /**
     * selectName returns a matched name's index in this list, so the order here must stay in step
     * with the when branches in fromJson. For example, "desc" is index 5 and sets desc; inserting
     * a key would shift every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "content_id", "title", "start", "stop", "desc", "channel_name", "channel_id", "home_group", "home_group_order", "image", "image_big")

    /**
     * Boxed Long, Int and String adapters are requested because Moshi's built-in ones read a JSON
     * null as null instead of failing.
     */
    private val idAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val contentIdAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "contentId")

    private val titleAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val startAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "start")

    private val stopAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "stop")

    private val descAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    private val channelNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "channelName")

    /**
     * Boxed so that a JSON null can be seen and rejected, even though the entity field is a
     * non-null Int.
     */
    private val channelIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "channelId")

    private val home_groupAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "home_group")

    private val home_group_orderAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "home_group_order")

    private val imageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "image")

    private val imageBigAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageBig")

    override fun toString(): String = "GeneratedJsonAdapter(ChannelEpgProgramme)"

    /**
     * Expects the reader at an object, since beginObject fails on anything else, including JSON
     * null. A key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ChannelEpgProgramme {
        var id: Long? = null
        var contentId: Long? = null
        var title: String? = null
        var start: Date? = null
        var stop: Date? = null
        var desc: String? = null
        var channelName: String? = null
        var channelId: Int? = null
        var home_group: String? = null
        var home_group_order: String? = null
        var image: String? = null
        var imageBig: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> contentId = contentIdAdapter.fromJson(reader)
                2 -> title = titleAdapter.fromJson(reader)
                3 -> start = startAdapter.fromJson(reader)
                4 -> stop = stopAdapter.fromJson(reader)
                5 -> desc = descAdapter.fromJson(reader)
                6 -> channelName = channelNameAdapter.fromJson(reader)
                // A JSON null for channel_id throws the error built by Util.unexpectedNull. An
                // absent channel_id is not an error and leaves the entity's default of 0.
                7 -> channelId = channelIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channelId", "channel_id", reader)
                8 -> home_group = home_groupAdapter.fromJson(reader)
                9 -> home_group_order = home_group_orderAdapter.fromJson(reader)
                10 -> image = imageAdapter.fromJson(reader)
                11 -> imageBig = imageBigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Assigning onto a default-constructed instance means absent keys keep the constructor
        // defaults: null for nullable fields and 0 for channelId.
        return ChannelEpgProgramme().also {
            it.id = id
            it.contentId = contentId
            it.title = title
            it.start = start
            it.stop = stop
            it.desc = desc
            it.channelName = channelName
            if (channelId != null) it.channelId = channelId
            it.home_group = home_group
            it.home_group_order = home_group_order
            it.image = image
            it.imageBig = imageBig
        }
    }

    /**
     * Writes all properties in the same key order as the options list. channel_id always gets a
     * number because channelId cannot be null.
     */
    override fun toJson(writer: JsonWriter, value_: ChannelEpgProgramme?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("content_id")
        contentIdAdapter.toJson(writer, value_.contentId)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("start")
        startAdapter.toJson(writer, value_.start)
        writer.name("stop")
        stopAdapter.toJson(writer, value_.stop)
        writer.name("desc")
        descAdapter.toJson(writer, value_.desc)
        writer.name("channel_name")
        channelNameAdapter.toJson(writer, value_.channelName)
        writer.name("channel_id")
        channelIdAdapter.toJson(writer, value_.channelId)
        writer.name("home_group")
        home_groupAdapter.toJson(writer, value_.home_group)
        writer.name("home_group_order")
        home_group_orderAdapter.toJson(writer, value_.home_group_order)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("image_big")
        imageBigAdapter.toJson(writer, value_.imageBig)
        writer.endObject()
    }
}
