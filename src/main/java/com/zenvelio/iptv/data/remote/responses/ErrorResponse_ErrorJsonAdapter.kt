/*
 * Reads and writes ErrorResponse.Error, matching message_code, servertime and message through an
 * options table whose positions pick the branch in fromJson. The code field goes through the Moshi
 * adapter for ErrorCode, so the integer-to-enum conversion depends on what the Moshi instance
 * provides, such as ErrorResponse.Adapter.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorResponse_ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse.Error>() {
    override fun toString() = "GeneratedJsonAdapter(ErrorResponse.Error)"
    private val options: JsonReader.Options = JsonReader.Options.of("message_code",
        "servertime",
        "message")
    /**
     * With ErrorResponse.Adapter installed, {"message_code": 6} reads as SESSION_EXPIRED and 42
     * reads as UNKNOWN_ERROR.
     */
    private val nullableErrorCodeAdapter: JsonAdapter<ErrorCode?> =
        moshi.adapter(ErrorCode::class.java, emptySet(), "serverErrorCode")
    /**
     * The boxed Long type lets servertime stay null when the key is absent or null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "servertime")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")
    override fun fromJson(reader: JsonReader): ErrorResponse.Error {
        var serverErrorCode: ErrorCode? = null
        var servertime: Long? = null
        var message: String? = null
        reader.beginObject()
        // Keys may arrive in any order. An unknown key is skipped with its value, and any field
        // not seen stays null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serverErrorCode = nullableErrorCodeAdapter.fromJson(reader)
                1 -> servertime = nullableLongAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorResponse.Error(
            serverErrorCode = serverErrorCode,
            servertime = servertime,
            message = message
        )
    }
    override fun toJson(writer: JsonWriter, value_: ErrorResponse.Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_code")
        nullableErrorCodeAdapter.toJson(writer, value_.serverErrorCode)
        writer.name("servertime")
        nullableLongAdapter.toJson(writer, value_.servertime)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
