/*
 * Reads and writes VerifyRequest as a JSON object with the keys MSISDN, code and platform.
 * fromJson fills three local variables as matching keys arrive in any order, skips unknown keys,
 * then builds the request. toJson writes all three keys in table order through a single String
 * adapter that every field shares.
 */
package com.zenvelio.iptv.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VerifyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "MSISDN", // 0
        "code", // 1
        "platform" // 2
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "MSISDN")

    override fun fromJson(reader: JsonReader): VerifyRequest {
        var msisdn: String? = null
        var code: String? = null
        var platform: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0, 1 or 2 by position in options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                0 -> msisdn = nullableStringAdapter.fromJson(reader)
                1 -> code = nullableStringAdapter.fromJson(reader)
                2 -> platform = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The arguments are positional, so they must stay in the constructor's order of MSISDN,
        // code, platform. A key missing from the input arrives here as null.
        return VerifyRequest(msisdn, code, platform)
    }

    override fun toJson(writer: JsonWriter, value: VerifyRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("MSISDN")
        nullableStringAdapter.toJson(writer, value.MSISDN)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("platform")
        nullableStringAdapter.toJson(writer, value.platform)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyRequest)"
}
