/*
 * Converts VerifyResponse to and from a JSON object with keys username and newuser. fromJson reads
 * each known key into a nullable local, skips unknown keys, and builds the response after
 * endObject. Both fields have no default, so there is no mask or reflective constructor.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyResponse>() {
    /**
     * Branch indexes in fromJson follow this order: username is 0 and newuser is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "newuser")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "username")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "newuser")

    override fun toString(): String = "GeneratedJsonAdapter(VerifyResponse)"

    override fun fromJson(reader: JsonReader): VerifyResponse {
        var username: String? = null
        var newuser: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field throws immediately, while an absent key throws only
                // at construction.
                0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "username", "username", reader)
                1 -> newuser = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newuser",
                        "newuser", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips nested objects or arrays under unknown keys.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"username":"a"} fails here with a missing newuser, even though it was
        // parsed without error.
        return VerifyResponse(
                username = username ?: throw Util.missingProperty("username", "username", reader),
                newuser = newuser ?: throw Util.missingProperty("newuser", "newuser", reader)
        )
    }

    override fun toJson(writer: JsonWriter, verifyResponse: VerifyResponse?) {
        // Null values need the nullSafe wrapper.
        if (verifyResponse == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, verifyResponse.username)
        writer.name("newuser")
        intAdapter.toJson(writer, verifyResponse.newuser)
        writer.endObject()
    }
}
