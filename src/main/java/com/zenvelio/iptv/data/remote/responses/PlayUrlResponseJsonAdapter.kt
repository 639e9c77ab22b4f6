/*
 * Converts between PlayUrlResponse objects and a JSON object with keys url_type, channel_url, max
 * and error, using Moshi's generated-adapter pattern. fromJson reads the keys in any order into
 * locals and records in a bit mask which defaulted properties appeared. It then calls either the
 * plain constructor or a synthetic one, found by reflection, that fills in defaults. toJson writes
 * all four keys back in a fixed order, and url_type and max share one nullable Int adapter.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayUrlResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlayUrlResponse>() {
  /**
   * The index of each name here is the branch number selectName returns in fromJson, so reordering
   * this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url_type",
      "channel_url", "max", "error")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "streamType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "streamUrl")

  private val nullableErrorAdapter: JsonAdapter<Error?> = moshi.adapter(Error::class.java,
      emptySet(), "error")

  /**
   * Cached after the first fromJson call that needs defaults, so the reflective lookup is not
   * repeated on later calls.
   */
  @Volatile
  private var constructorRef: Constructor<PlayUrlResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PlayUrlResponse)"

  override fun fromJson(reader: JsonReader): PlayUrlResponse {
    var streamType: Int? = null
    var streamUrl: String? = null
    var delay: Int? = null
    var error: Error? = null
    // Each cleared bit marks a property with a default value that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // url_type never clears a bit in mask0, so its absence alone does not force the synthetic
        // constructor.
        0 -> streamType = nullableIntAdapter.fromJson(reader)
        1 -> {
          streamUrl = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("streamUrl", "channel_url", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }

        2 -> {
          delay = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }

        3 -> {
          error = nullableErrorAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 to 3 from -1 gives -15. If max were missing, only bits 1 and 3 would be
    // cleared, giving -11, so the default path runs.
    if (mask0 == -15) {
      // All properties with default values were present.
      return PlayUrlResponse(
          streamType = streamType,
          streamUrl = streamUrl as String,
          delay = delay,
          error = error
      )
    } else {
      // Use the synthetic constructor so the missing properties get their defaults.
      val localConstructor: Constructor<PlayUrlResponse> = this.constructorRef
          ?: PlayUrlResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              String::class.java, Int::class.javaObjectType, Error::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The mask tells the synthetic constructor which arguments to replace with defaults. A
      // still-set bit 1 means a null streamUrl is replaced, and the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          streamType,
          streamUrl,
          delay,
          error,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlayUrlResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url_type")
    nullableIntAdapter.toJson(writer, value_.streamType)
    writer.name("channel_url")
    stringAdapter.toJson(writer, value_.streamUrl)
    writer.name("max")
    nullableIntAdapter.toJson(writer, value_.delay)
    writer.name("error")
    nullableErrorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
