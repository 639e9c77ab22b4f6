/*
 * Converts SignUpTopChannelRequest to and from a JSON object with the keys phone and provider.
 * Reading walks the object once, matching each key against a prebuilt option table and decoding
 * its value through one shared String adapter. Writing emits both keys in a fixed order through
 * that same adapter.
 */
package com.zenvelio.iptv.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignUpTopChannelRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpTopChannelRequest>() {
    /**
     * Each key's position in this table is the number selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "phone", // 0
        "provider" // 1
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "phone")

    /**
     * A key that is absent leaves its field null, and if a key repeats, the later value overwrites
     * the earlier one.
     */
    override fun fromJson(reader: JsonReader): SignUpTopChannelRequest {
        var phone: String? = null
        var provider: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> phone = stringAdapter.fromJson(reader)
                1 -> provider = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SignUpTopChannelRequest(phone = phone, provider = provider)
    }

    override fun toJson(writer: JsonWriter, value: SignUpTopChannelRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignUpTopChannelRequest)"
}
