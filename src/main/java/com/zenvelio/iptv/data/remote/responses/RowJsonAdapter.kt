/*
 * Reads and writes Row as a JSON object with keys adverts, position and title, all required.
 * fromJson fills nullable locals as the keys arrive in any order and skips unknown ones. Only
 * after the object closes does it check that each key was seen, so a key may appear anywhere in
 * the object. toJson writes the keys in a fixed order and throws on a null Row.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RowJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Row>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adverts", "position", "title")

  /**
   * The element type Advert is resolved through Moshi, so each entry in the array is parsed by
   * whatever adapter Moshi holds for Advert.
   */
  private val listOfAdvertAdapter: JsonAdapter<List<Advert>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Advert::class.java),
      emptySet(), "adverts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "position")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = "GeneratedJsonAdapter(Row)"

  override fun fromJson(reader: JsonReader): Row {
    var adverts: List<Advert>? = null
    var position: Int? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each required key fails here on an explicit JSON null, while an absent key is caught
        // after endObject instead.
        0 -> adverts = listOfAdvertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adverts",
            "adverts", reader)

        1 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)

        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Row(
        adverts = adverts ?: throw Util.missingProperty("adverts", "adverts", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Row?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adverts")
    listOfAdvertAdapter.toJson(writer, value_.adverts)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
