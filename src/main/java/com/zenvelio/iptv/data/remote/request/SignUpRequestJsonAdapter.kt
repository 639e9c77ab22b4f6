/*
 * Converts SignUpRequest to and from a JSON object with the keys MSISDN and platform, where
 * platform holds the appFlavor property. fromJson leaves absent keys null and skips unknown keys.
 * toJson always names both keys.
 */
package com.zenvelio.iptv.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignUpRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpRequest>() {
    /**
     * Index 0 is MSISDN and 1 is platform. The match is exact, so a lower-case msisdn counts as
     * unknown and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("MSISDN", "platform")

    private val MSISDNAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "MSISDN")

    private val appFlavorAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appFlavor")

    override fun toString(): String = "GeneratedJsonAdapter(SignUpRequest)"

    override fun fromJson(reader: JsonReader): SignUpRequest {
        var MSISDN: String? = null
        var appFlavor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> MSISDN = MSISDNAdapter.fromJson(reader)
                1 -> appFlavor = appFlavorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // On a repeated key the last value wins, since each pass overwrites the local.
        reader.endObject()
        return SignUpRequest(
            MSISDN = MSISDN,
            appFlavor = appFlavor
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignUpRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("MSISDN")
        MSISDNAdapter.toJson(writer, value_.MSISDN)
        // appFlavor is written under platform, matching the @Json name on SignUpRequest.
        writer.name("platform")
        appFlavorAdapter.toJson(writer, value_.appFlavor)
        writer.endObject()
    }
}
