/*
 * Reads and writes ConfigParameters as a JSON object holding one boolean, showRegistration.
 * Unknown keys are skipped. The key must be present and non-null; otherwise reading fails with an
 * exception from Moshi's Util that names the property and the reader's path.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ConfigParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigParameters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("showRegistration")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "showRegistration")

    override fun fromJson(reader: JsonReader): ConfigParameters {
        // Kept nullable so that, after the loop, an absent key can be told apart from false.
        var showRegistration: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once, before any later keys are read.
                    showRegistration = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showRegistration",
                            "showRegistration", reader)
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed, so a missing key is reported after
        // endObject.
        return ConfigParameters(
            showRegistration = showRegistration ?: throw Util.missingProperty("showRegistration",
                    "showRegistration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfigParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("showRegistration")
        booleanAdapter.toJson(writer, value_.showRegistration)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ConfigParameters").append(')') }
}
