/*
 * Reads and writes VodPlayUrlResponse with Moshi's streaming API. One Options table maps the four
 * JSON keys to indexes, fromJson hands each value to the matching property adapter, and toJson
 * writes the same keys back in the same order. url_type and stream_url must be present and
 * non-null, while subtitles and error may be null or absent.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VodPlayUrlResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VodPlayUrlResponse>() {
    /**
     * Keys and properties differ: url_type fills type, stream_url fills url and subtitles fills
     * subtitlesList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url_type", "stream_url", "subtitles", "error")

    private val typeAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "type")

    private val urlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Subtitles are read as a JSON object whose keys and values are both strings, so the lookup
     * uses a parameterized Map type.
     */
    private val subtitlesListAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "subtitlesList")

    private val errorAdapter: JsonAdapter<Error?> =
        moshi.adapter(Error::class.java, emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(VodPlayUrlResponse)"

    override fun fromJson(reader: JsonReader): VodPlayUrlResponse {
        var type: Int? = null
        var url: String? = null
        var subtitlesList: Map<String, String>? = null
        var error: Error? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null required value fails at once, but an absent one fails only after the
                // object ends, so {"url_type":1} reaches the missing-property check for
                // stream_url.
                0 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "url_type", reader)
                1 -> url = urlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "stream_url", reader)
                2 -> subtitlesList = subtitlesListAdapter.fromJson(reader)
                3 -> error = errorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed whole, so extra fields in the JSON don't stop the
                    // read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VodPlayUrlResponse(
            type = type ?: throw Util.missingProperty("type", "url_type", reader),
            url = url ?: throw Util.missingProperty("url", "stream_url", reader),
            subtitlesList = subtitlesList,
            error = error
        )
    }

    override fun toJson(writer: JsonWriter, value_: VodPlayUrlResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url_type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("stream_url")
        urlAdapter.toJson(writer, value_.url)
        writer.name("subtitles")
        subtitlesListAdapter.toJson(writer, value_.subtitlesList)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
