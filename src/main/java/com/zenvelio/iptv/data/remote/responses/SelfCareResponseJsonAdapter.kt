/*
 * Reads and writes a SelfCareResponse as a JSON object with the single key selfcare_portal_url.
 * fromJson walks the object and records in a bitmask whether that key was seen. It then calls the
 * constructor directly, or falls back to a cached reflective constructor that takes the mask.
 * toJson writes the one field back under the same key.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SelfCareResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelfCareResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("selfcare_portal_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "selfCareUrl")

  /**
   * The constructor is looked up on first need and cached. Two threads may both do the lookup, but
   * either result is the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SelfCareResponse>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SelfCareResponse").append(')') }

  override fun fromJson(reader: JsonReader): SelfCareResponse {
    var selfCareUrl: String? = null
    // All bits set means nothing has been seen yet. Reading the key clears bit 0, so a payload
    // with the key ends at 0xfffffffe, while one without it stays at -1 and takes the reflective
    // path.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws rather than being stored, so the direct path never gets a
          // null.
          selfCareUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selfCareUrl",
              "selfcare_portal_url", reader)
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with default values are present, therefore invoke the constructor directly
      return SelfCareResponse(
        selfCareUrl = selfCareUrl as String
      )
    } else {
      val localConstructor: Constructor<SelfCareResponse> = this.constructorRef ?:
          SelfCareResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          selfCareUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SelfCareResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selfcare_portal_url")
    stringAdapter.toJson(writer, value_.selfCareUrl)
    writer.endObject()
  }
}
