/*
 * Reads any JSON object as an InfoFullResponse.MyInfoplay that holds no data, and writes every
 * instance back as an empty object.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InfoFullResponse_MyInfoplayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoFullResponse.MyInfoplay>() {
    /**
     * With no names registered, selectName returns -1 for every key, so every entry falls into the
     * skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): InfoFullResponse.MyInfoplay {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards nested objects and arrays whole, so arbitrary contents
                    // are consumed cleanly.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} and {"a":1} both give a new empty instance, but the input must still be an object, or
        // beginObject throws.
        return InfoFullResponse.MyInfoplay()
    }

    override fun toJson(writer: JsonWriter, value_: InfoFullResponse.MyInfoplay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("InfoFullResponse.MyInfoplay").append(')')
        }
}
