/*
 * Reads and writes MobAdvertsResponse as an object with one required key, rows. Its elements are
 * decoded by the adapter Moshi resolves for Row.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MobAdvertsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MobAdvertsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rows")

    private val rowsAdapter: JsonAdapter<List<Row>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Row::class.java), emptySet(), "rows")

    override fun toString(): String = "GeneratedJsonAdapter(MobAdvertsResponse)"

    override fun fromJson(reader: JsonReader): MobAdvertsResponse {
        var rows: List<Row>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"rows": null} fails here and {} fails at construction, but {"rows": []} gives
                // an empty list. Callers therefore get either a list or an exception.
                0 -> rows = rowsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rows", "rows", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MobAdvertsResponse(
            rows = rows ?: throw Util.missingProperty("rows", "rows", reader)
        )
    }

    /**
     * A null value is refused, and rows is always written.
     */
    override fun toJson(writer: JsonWriter, value_: MobAdvertsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rows")
        rowsAdapter.toJson(writer, value_.rows)
        writer.endObject()
    }
}
