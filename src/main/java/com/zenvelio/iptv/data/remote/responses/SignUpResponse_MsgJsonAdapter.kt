/*
 * Reads and writes SignUpResponse.Msg as a JSON object keyed by sr and en, with one nullable
 * String adapter handling both values. fromJson marks each key it sees by clearing a bit in a mask
 * and discards unrecognized keys. The plain constructor is used when both keys arrived. Otherwise
 * a default-arguments constructor, looked up once and then cached, fills in the missing fields.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class SignUpResponse_MsgJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpResponse.Msg>() {

    /**
     * The positions of the names fix the selectName results: 0 for sr and 1 for en.
     */
    private val options = JsonReader.Options.of(
        "sr",
        "en")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
      "sr")

    /**
     * Cached after the first payload that lacks a key; volatile makes the stored value visible
     * across threads.
     */
    @Volatile
    private var constructorRef: Constructor<SignUpResponse.Msg>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SignUpResponse.Msg {
        var sr: String? = null
        var en: String? = null
        // Every bit starts set; reading sr clears bit 0 and reading en clears bit 1, even when the
        // value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    en = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // For an unknown name selectName leaves it unconsumed, so the name and then
                    // the value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only when both low bits were cleared, meaning sr and en each appeared, does the mask
        // equal 0xFFFFFFFC.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return SignUpResponse.Msg(
                sr = sr,
                en = en)
        } else {
            // Example: if only en arrives, mask0 is 0xFFFFFFFD, and bit 0 tells the constructor to
            // default sr to null.
            val localConstructor = this.constructorRef ?:
                SignUpResponse.Msg::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                sr,
                en,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SignUpResponse.Msg?) {
        // Throws IllegalArgumentException on null; wrapping the adapter with nullSafe allows null
        // values.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("sr")
        nullableStringAdapter.toJson(writer, value_.sr)
        writer.name("en")
        nullableStringAdapter.toJson(writer, value_.en)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "SignUpResponse.Msg" + ")"
}
