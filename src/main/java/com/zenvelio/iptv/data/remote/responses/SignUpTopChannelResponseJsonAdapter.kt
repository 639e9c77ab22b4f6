/*
 * Reads and writes SignUpTopChannelResponse as a JSON object with keys success and message_code.
 * fromJson walks the object once, collecting fields into locals, and then builds the response. A
 * bitmask records whether success appeared, so a missing success gets the class's own default
 * while an explicit null stays null. message_code is required. The reflective constructor found on
 * first use is cached in constructorRef and reused by later calls.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignUpTopChannelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpTopChannelResponse>() {
    /**
     * selectName returns a key's position in this list, so the 0 and 1 branches below depend on
     * this order; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success",
            "message_code")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val signUpCodeAdapter: JsonAdapter<SignUpCode> = moshi.adapter(SignUpCode::class.java,
            emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<SignUpTopChannelResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SignUpTopChannelResponse)"

    override fun fromJson(reader: JsonReader): SignUpTopChannelResponse {
        var success: Boolean? = null
        var message: SignUpCode? = null
        // All bits start set. Reading success clears bit 0, and -1 and 1.inv() is -2, so -2 means
        // success was present, even as JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                // An explicit null here throws at once. A missing key is caught only after
                // endObject, by missingProperty.
                1 -> message = signUpCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message", "message_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With success present, the plain constructor is called directly. Otherwise mask0 stays -1
        // and goes to Kotlin's synthetic default-argument constructor, whose set bit 0 makes it
        // use the default for success.
        if (mask0 == -2) {
            return SignUpTopChannelResponse(
                    success = success,
                    message = message ?: throw Util.missingProperty("message",
                            "message_code", reader)
            )
        } else {
            // The field is volatile, so two threads may each look up the constructor. Either
            // result is equivalent.
            val localConstructor: Constructor<SignUpTopChannelResponse> =
                    this.constructorRef ?: SignUpTopChannelResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                            SignUpCode::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                    success,
                    message ?: throw Util.missingProperty("message", "message_code", reader),
                    mask0,
                    /* DefaultConstructorMarker */null
            )
        }
    }

    override fun toJson(writer: JsonWriter,
            signUpTopChannelResponse: SignUpTopChannelResponse?) {
        // A null top-level value is rejected rather than written.
        if (signUpTopChannelResponse == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, signUpTopChannelResponse.success)
        writer.name("message_code")
        signUpCodeAdapter.toJson(writer, signUpTopChannelResponse.message)
        writer.endObject()
    }
}
