/*
 * Converts BillingServiceResponse to and from a JSON object with the keys success and
 * message_code, both nullable. fromJson uses a bitmask to record which keys appeared. If both
 * appeared, it calls the constructor directly. If either is missing, it calls Kotlin's
 * default-argument constructor, which is found by reflection and cached in constructorRef. toJson
 * always writes both keys, nulls included.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BillingServiceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BillingServiceResponse>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is success and 1 is
     * message_code.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "message_code")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "messageCode")

    /**
     * Set on the first read that lacks a key; concurrent readers may each look it up, and every
     * lookup yields an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BillingServiceResponse>? = null

    override fun fromJson(reader: JsonReader): BillingServiceResponse {
        var success: Boolean? = null
        var messageCode: Int? = null
        // All bits start set and a read key clears its bit; a bit still set asks the constructor
        // for that parameter's declared default. An explicit JSON null still clears the bit and
        // passes null.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    messageCode = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Both low bits cleared means both keys were present. Example: if only success is present,
        // the mask is 0xfffffffe, so the reflective path runs with bit 1 set and messageCode takes
        // its default.
        if (mask == 0xfffffffc.toInt()) {
            return BillingServiceResponse(
                    success = success,
                    messageCode = messageCode
            )
        }
        val localConstructor: Constructor<BillingServiceResponse> = this.constructorRef ?:
                BillingServiceResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot of the default-argument
        // constructor.
        return localConstructor.newInstance(success, messageCode, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: BillingServiceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.name("message_code")
        nullableIntAdapter.toJson(writer, value_.messageCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("BillingServiceResponse").append(')') }
}
