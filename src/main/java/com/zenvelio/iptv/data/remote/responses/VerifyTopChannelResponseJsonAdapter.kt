/*
 * Reads and writes VerifyTopChannelResponse as JSON with keys success and message_code. fromJson
 * gathers fields into locals and uses mask0 to record whether success appeared. Then it either
 * calls the constructor directly or uses a cached reflective default-argument constructor so the
 * false default applies. toJson writes both keys in a fixed order.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerifyTopChannelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyTopChannelResponse>() {
    /**
     * Positions in this list are the indexes matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success",
            "message_code")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val signUpCodeAdapter: JsonAdapter<SignUpCode> = moshi.adapter(SignUpCode::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<VerifyTopChannelResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VerifyTopChannelResponse)"

    override fun fromJson(reader: JsonReader): VerifyTopChannelResponse {
        var success: Boolean? = null
        var message: SignUpCode? = null
        // Bit 0 set means success is still absent. Clearing it gives -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                    // Clearing happens even for JSON null, so {"success":null} keeps null instead
                    // of the false default.
                    mask0 = mask0.and(1.inv())
                }
                // message_code must be present and non-null. A null value throws here.
                1 -> message = signUpCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means every defaultable parameter was supplied, so the ordinary constructor suffices.
        if (mask0 == -2) {
            return VerifyTopChannelResponse(
                    success = success,message = message ?: throw Util.missingProperty("message",
                    "message_code", reader))
        } else {
            // The lookup happens on the first parse without success and is cached afterwards. The
            // parameters are the two fields, the int mask and the marker type.
            val localConstructor: Constructor<VerifyTopChannelResponse> =
                    this.constructorRef ?:
                    VerifyTopChannelResponse::class.java.getDeclaredConstructor(
                            Boolean::class.javaObjectType, SignUpCode::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For {"message_code":X}, mask0 is -1, so bit 0 tells the constructor to substitute
            // false for success. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    success,
                    message ?: throw Util.missingProperty("message", "message_code", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, verifyTopChannelResponse: VerifyTopChannelResponse?) {
        // A null response cannot be written without nullSafe.
        if (verifyTopChannelResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, verifyTopChannelResponse.success)
        writer.name("message_code")
        signUpCodeAdapter.toJson(writer, verifyTopChannelResponse.message)
        writer.endObject()
    }
}
