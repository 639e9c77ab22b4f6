/*
 * Reads and writes RequestOTPResponse as a JSON object with keys success, response and error.
 * fromJson requires success to be present and non-null. response and error may be null or absent,
 * and then they stay null. Unknown keys are skipped, and a repeated key keeps its last value.
 * toJson writes the three keys in a fixed order and rejects a null object.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestOTPResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestOTPResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "response", "error")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "response")

  override fun toString(): String = "GeneratedJsonAdapter(RequestOTPResponse)"

  override fun fromJson(reader: JsonReader): RequestOTPResponse {
    var success: Boolean? = null
    var response: String? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for success fails here, with the JSON name in the message, rather than being
        // treated as absent.
        0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
            "success", reader)

        1 -> response = nullableStringAdapter.fromJson(reader)
        2 -> error = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestOTPResponse(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        response = response,
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, value_: RequestOTPResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("response")
    nullableStringAdapter.toJson(writer, value_.response)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
