/*
 * Converts a JSON object with an "adult" key to and from InfoFullResponse.DefaultAcl, and hands
 * the nested value to the adapter the given Moshi supplies for the Adult type. fromJson keeps a
 * bit mask of whether the key appeared. It calls the constructor directly when the key was
 * present, or reflectively calls the defaults constructor when it was absent; that constructor
 * lookup is cached in constructorRef. toJson writes the single property back under the same name.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InfoFullResponse_DefaultAclJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoFullResponse.DefaultAcl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adult")

    /**
     * Looked up once when this adapter is built, so the Moshi passed in must already be able to
     * produce an Adult adapter.
     */
    private val nullableAdultAdapter: JsonAdapter<InfoFullResponse.DefaultAcl.Adult?> =
        moshi.adapter(InfoFullResponse.DefaultAcl.Adult::class.java, emptySet(), "adult")

    @Volatile
    private var constructorRef: Constructor<InfoFullResponse.DefaultAcl>? = null

    override fun fromJson(reader: JsonReader): InfoFullResponse.DefaultAcl {
        var adult: InfoFullResponse.DefaultAcl.Adult? = null
        // Bit 0 stands for adult; a set bit means the key was not seen and the property keeps its
        // declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { 
                    adult = nullableAdultAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so null reaches the constructor instead of
                    // the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "adult" leaves the mask at -1, so the reflective path runs.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return InfoFullResponse.DefaultAcl(
                adult = adult
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                    InfoFullResponse.DefaultAcl::class.java.getDeclaredConstructor(InfoFullResponse.DefaultAcl.Adult::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The mask tells the defaults constructor which parameters to replace, and the
            // trailing null fills its marker slot.
            return localConstructor.newInstance(
                adult,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InfoFullResponse.DefaultAcl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adult")
        nullableAdultAdapter.toJson(writer, value_.adult)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("InfoFullResponse.DefaultAcl").append(')')
        }
}
