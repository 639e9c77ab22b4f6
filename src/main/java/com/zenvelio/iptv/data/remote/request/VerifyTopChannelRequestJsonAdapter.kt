/*
 * Converts VerifyTopChannelRequest to and from a four-key JSON object with phone, provider,
 * password and otp. Reading loops over the object's names, maps each through the option table to a
 * branch index, decodes the value with one shared String adapter and ignores unknown names.
 * Writing emits the four keys in that same order.
 */
package com.zenvelio.iptv.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VerifyTopChannelRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyTopChannelRequest>() {
    /**
     * password and otp sit at positions 2 and 3, which are the values the when branches in
     * fromJson test for, so inserting a key here shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "phone", // 0
        "provider", // 1
        "password",
        "otp"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "phone")

    override fun fromJson(reader: JsonReader): VerifyTopChannelRequest {
        var phone: String? = null
        var provider: String? = null
        var password: String? = null
        var otp: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> phone = stringAdapter.fromJson(reader)
                1 -> provider = stringAdapter.fromJson(reader)
                2 -> password = stringAdapter.fromJson(reader)
                3 -> otp = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Named and positional arguments are mixed here. password and otp are taken by position,
        // so they must match the constructor's third and fourth parameters.
        return VerifyTopChannelRequest(phone = phone, provider = provider, password, otp)
    }

    override fun toJson(writer: JsonWriter, value: VerifyTopChannelRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("otp")
        stringAdapter.toJson(writer, value.otp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyTopChannelRequest)"
}
