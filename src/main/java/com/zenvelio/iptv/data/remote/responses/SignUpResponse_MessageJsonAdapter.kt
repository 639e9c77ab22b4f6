/*
 * Converts SignUpResponse.Message to and from a JSON object with sr and en string keys, using a
 * single nullable String adapter for both. While reading, fromJson clears one mask bit per key it
 * finds and ignores unknown keys. If both keys are present it builds the object directly.
 * Otherwise it uses a cached reflective constructor that applies defaults for the missing fields.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class SignUpResponse_MessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpResponse.Message>() {

    /**
     * Index 0 maps to sr and index 1 to en, matching the branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "sr",
        "en")

    /**
     * The same adapter serves both sr and en, although the lookup is labelled with sr.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
      "sr")

    @Volatile
    private var constructorRef: Constructor<SignUpResponse.Message>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SignUpResponse.Message {
        var sr: String? = null
        var en: String? = null
        // Starting from -1, reading sr clears bit 0 and reading en clears bit 1; an explicit JSON
        // null still counts as present.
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
                    // Unknown names are not consumed by selectName, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals -1 with its two low bits cleared, which happens only when both sr and en were
        // read.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return SignUpResponse.Message(
                sr = sr,
                en = en)
        } else {
            // Example: a body containing only sr leaves mask0 at 0xFFFFFFFE, so bit 1 tells the
            // constructor to give en its default of null.
            val localConstructor = this.constructorRef ?:
                SignUpResponse.Message::class.java.getDeclaredConstructor(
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

    override fun toJson(writer: JsonWriter, value_: SignUpResponse.Message?) {
        // Throws IllegalArgumentException on null; a nullable value needs the nullSafe wrapper.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("sr")
        nullableStringAdapter.toJson(writer, value_.sr)
        writer.name("en")
        nullableStringAdapter.toJson(writer, value_.en)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "SignUpResponse.Message" + ")"
}
