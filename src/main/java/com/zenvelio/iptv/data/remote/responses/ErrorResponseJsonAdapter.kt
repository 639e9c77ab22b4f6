/*
 * Reads and writes the ErrorResponse envelope, handing the object under the "error" key to the
 * adapter Moshi supplies for ErrorResponse.Error and ignoring every other key.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
    override fun toString() = "GeneratedJsonAdapter(ErrorResponse)"
    private val options: JsonReader.Options = JsonReader.Options.of("error")
    private val nullableErrorAdapter: JsonAdapter<ErrorResponse.Error?> =
        moshi.adapter(ErrorResponse.Error::class.java, emptySet(), "error")
    override fun fromJson(reader: JsonReader): ErrorResponse {
        var error: ErrorResponse.Error? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null or a missing "error" key leaves error null, and a repeated key keeps
                // the last object read.
                0 -> error = nullableErrorAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped as a name-value pair so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorResponse(
            error = error
        )
    }
    override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
        // A null envelope is rejected, but a null error field is allowed and passed to its
        // nullable adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        nullableErrorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
