/*
 * Reads and writes SignUpResponse as a JSON object, handing the message and msg values to adapters
 * obtained from the supplied Moshi instance. fromJson records in a bitmask which keys appeared.
 * When both keys appeared it calls the plain constructor. Otherwise it calls a reflectively found
 * default-arguments constructor, so absent keys take their declared defaults. toJson always emits
 * both keys in a fixed order.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class SignUpResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpResponse>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is message and 1 is msg.
     */
    private val options = JsonReader.Options.of(
        "message",
        "msg")

    private val nullableMessageAdapter: JsonAdapter<SignUpResponse.Message?> =
        moshi.adapter(SignUpResponse.Message::class.java, emptySet(),
        "message")

    private val nullableMsgAdapter: JsonAdapter<SignUpResponse.Msg?> =
        moshi.adapter(SignUpResponse.Msg::class.java, emptySet(),
        "msg")

    /**
     * Stays null until a payload lacks a key; Volatile so a reference stored by one thread is seen
     * by others.
     */
    @Volatile
    private var constructorRef: Constructor<SignUpResponse>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SignUpResponse {
        var message: SignUpResponse.Message? = null
        var msg: SignUpResponse.Msg? = null
        // All bits start set; bit 0 is cleared when message is read and bit 1 when msg is read,
        // even if the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableMessageAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    msg = nullableMsgAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, which means both keys were present.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return SignUpResponse(
                message = message,
                msg = msg)
        } else {
            // Example: if only msg is present, mask0 ends as 0xFFFFFFFD, and the still-set bit 0
            // makes the constructor use message's default of null.
            val localConstructor = this.constructorRef ?:
                SignUpResponse::class.java.getDeclaredConstructor(
                SignUpResponse.Message::class.java,
                SignUpResponse.Msg::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that the lookup above requires.
            return localConstructor.newInstance(
                message,
                msg,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SignUpResponse?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("message")
        // A null field is written as null or dropped, depending on the writer's serializeNulls
        // setting.
        nullableMessageAdapter.toJson(writer, value_.message)
        writer.name("msg")
        nullableMsgAdapter.toJson(writer, value_.msg)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "SignUpResponse" + ")"
}
