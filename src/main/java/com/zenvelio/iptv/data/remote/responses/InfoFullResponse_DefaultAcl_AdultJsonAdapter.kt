/*
 * Converts a JSON object with "reset" and "password" keys to and from
 * InfoFullResponse.DefaultAcl.Adult, and reads both values as nullable integers through one shared
 * adapter. During fromJson each key found clears its own bit in a mask. After the object closes,
 * the mask selects either the plain constructor (both keys seen) or a reflective call to the
 * defaults constructor (any key missing), and that constructor lookup is cached in constructorRef.
 * toJson always writes both names in a fixed order.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InfoFullResponse_DefaultAcl_AdultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoFullResponse.DefaultAcl.Adult>() {
    /**
     * The index selectName returns is the position here: 0 is reset and 1 is password, so
     * reordering these names would swap which property each branch fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reset", "password")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "reset")

    @Volatile
    private var constructorRef: Constructor<InfoFullResponse.DefaultAcl.Adult>? = null

    override fun fromJson(reader: JsonReader): InfoFullResponse.DefaultAcl.Adult {
        var reset: Int? = null
        var password: Int? = null
        // Bit 0 tracks reset and bit 1 tracks password; starting at -1 marks both as unseen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { 
                    reset = nullableIntAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value, and clearing an already cleared
                    // bit changes nothing.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    password = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared. For {"password":1} the mask is 0xfffffffd, bit 0 is
        // still set, and reset takes its default through the reflective constructor.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return InfoFullResponse.DefaultAcl.Adult(
                reset = reset,
                password = password
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                    InfoFullResponse.DefaultAcl.Adult::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter.
            return localConstructor.newInstance(
                reset,
                password,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InfoFullResponse.DefaultAcl.Adult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reset")
        nullableIntAdapter.toJson(writer, value_.reset)
        writer.name("password")
        nullableIntAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("InfoFullResponse.DefaultAcl.Adult").append(')')
        }
}
