/*
 * Converts PasswordChangeResponse to and from JSON, requiring the success key and leaving response
 * and error optional. Values are gathered into locals while the keys are scanned, and the response
 * is built once the object closes.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordChangeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordChangeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success", "response", "error")

    /**
     * The boxed Boolean adapter returns null for a JSON null, which the success branch then
     * reports.
     */
    private val successAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val responseAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "response")

    private val errorAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(PasswordChangeResponse)"

    override fun fromJson(reader: JsonReader): PasswordChangeResponse {
        var success: Boolean? = null
        var response: String? = null
        var error: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"success": false, "error": "x"} gives success false, error x and
                // response null. {"error": "x"} fails because success is never set.
                0 -> success = successAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("success", "success", reader)
                1 -> response = responseAdapter.fromJson(reader)
                2 -> error = errorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PasswordChangeResponse(
            success = success ?: throw Util.missingProperty("success", "success", reader),
            response = response,
            error = error
        )
    }

    /**
     * A null value is refused. success, response and error are then written in that order.
     */
    override fun toJson(writer: JsonWriter, value_: PasswordChangeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        successAdapter.toJson(writer, value_.success)
        writer.name("response")
        responseAdapter.toJson(writer, value_.response)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
