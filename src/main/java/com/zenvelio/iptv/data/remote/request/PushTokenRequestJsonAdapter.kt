/*
 * Converts PushTokenRequest to and from a JSON object with the keys token and platform. Absent or
 * null keys read as null, and unknown keys are skipped. The constructor is always given both
 * values, so platform's default is never used on read.
 */
package com.zenvelio.iptv.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PushTokenRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "platform")

    private val tokenAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token")

    private val platformAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "platform")

    override fun toString(): String = "GeneratedJsonAdapter(PushTokenRequest)"

    override fun fromJson(reader: JsonReader): PushTokenRequest {
        var token: String? = null
        var platform: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is token and 1 is platform, following the order given to options; -1 covers
            // every other key.
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader)
                1 -> platform = platformAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Duplicate keys are not rejected, so the last value read wins.
        reader.endObject()
        return PushTokenRequest(
            token = token,
            platform = platform
        )
    }

    /**
     * writer.name is called for both keys on every write, null values included.
     */
    override fun toJson(writer: JsonWriter, value_: PushTokenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("platform")
        platformAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }
}
