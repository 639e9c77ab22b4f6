/*
 * Converts Error to and from JSON field by field, matching keys through a prebuilt options table
 * and passing each value to a nullable adapter taken from the shared Moshi instance.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
    override fun toString() = "GeneratedJsonAdapter(Error)"
    /**
     * Order matters here: selectName returns 0 for message_code and 1 for message, and fromJson
     * branches on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_code",
        "message")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "messageCode")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")
    override fun fromJson(reader: JsonReader): Error {
        var messageCode: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key outside the table gives -1 and is skipped with its value. A repeated key
            // overwrites the earlier value, and an absent key leaves its field null, so {} yields
            // Error(null, null).
            when (reader.selectName(options)) {
                0 -> messageCode = nullableIntAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Error(
            messageCode = messageCode,
            message = message
        )
    }
    override fun toJson(writer: JsonWriter, value_: Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_code")
        nullableIntAdapter.toJson(writer, value_.messageCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
