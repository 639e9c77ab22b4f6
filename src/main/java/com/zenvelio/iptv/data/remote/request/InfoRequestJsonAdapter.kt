/*
 * Converts InfoRequest to and from a JSON object with the keys token, token_name, device_id and
 * locale. fromJson collects each known key into a local, leaves absent keys null and skips unknown
 * keys, then calls the constructor. toJson writes all four names in the same order.
 */
package com.zenvelio.iptv.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InfoRequestJsonAdapter(moshi: Moshi) : JsonAdapter<InfoRequest>() {
    /**
     * This order fixes the indexes matched below: 0 is token, 1 is token_name, 2 is device_id and
     * 3 is locale. Reordering one side without the other swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "token_name", "device_id", "locale")

    private val tokenAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token")

    private val tokenNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tokenName")

    private val deviceIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    private val localeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "locale")

    override fun toString(): String = "GeneratedJsonAdapter(InfoRequest)"

    override fun fromJson(reader: JsonReader): InfoRequest {
        var token: String? = null
        var tokenName: String? = null
        var deviceId: String? = null
        var locale: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is not an error: each pass overwrites the local, so the last value
            // wins.
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader)
                1 -> tokenName = tokenNameAdapter.fromJson(reader)
                2 -> deviceId = deviceIdAdapter.fromJson(reader)
                3 -> locale = localeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InfoRequest(
            token = token,
            tokenName = tokenName,
            deviceId = deviceId,
            locale = locale
        )
    }

    /**
     * Nullable fields are passed to the String adapters as they are, so nulls go through the
     * writer's null handling rather than being skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: InfoRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("token_name")
        tokenNameAdapter.toJson(writer, value_.tokenName)
        writer.name("device_id")
        deviceIdAdapter.toJson(writer, value_.deviceId)
        writer.name("locale")
        localeAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }
}
