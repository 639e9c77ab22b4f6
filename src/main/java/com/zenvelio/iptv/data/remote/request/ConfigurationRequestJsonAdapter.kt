/*
 * Converts ConfigurationRequest to and from a JSON object with the keys platform and version.
 * fromJson matches each key by its index in options, leaves absent keys as null and skips unknown
 * keys. toJson always names both keys and rejects a null request.
 */
package com.zenvelio.iptv.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigurationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigurationRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("platform", "version")

    private val platformAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "platform")

    private val versionAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "version")

    override fun toString(): String = "GeneratedJsonAdapter(ConfigurationRequest)"

    override fun fromJson(reader: JsonReader): ConfigurationRequest {
        var platform: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options (0 for platform, 1 for version) or
            // -1 for any other key.
            when (reader.selectName(options)) {
                0 -> platform = platformAdapter.fromJson(reader)
                1 -> version = versionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys are not rejected: each pass overwrites the local, so the last occurrence
        // wins.
        return ConfigurationRequest(
            platform = platform,
            version = version
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfigurationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("platform")
        platformAdapter.toJson(writer, value_.platform)
        writer.name("version")
        versionAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
