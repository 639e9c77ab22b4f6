/*
 * Converts JSON objects holding remain, price, gratis, expire and name to and from
 * InfoFullResponse.Package, using one nullable adapter per value type. fromJson reads the keys in
 * any order, and each key found clears its own bit in a mask. If all five keys appeared, it calls
 * the constructor directly; otherwise it calls the defaults constructor reflectively, and that
 * lookup is cached in constructorRef. toJson writes all five names in a fixed order, with the two
 * string properties sharing one adapter.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class InfoFullResponse_PackageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoFullResponse.Package>() {
    /**
     * selectName returns the position in this list, and the branches below rely on it: 0 remain, 1
     * price, 2 gratis, 3 expire, 4 name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("remain", "price", "gratis",
            "expire", "name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "remain")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "price")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "gratis")

    /**
     * Moshi's built-in adapters do not cover java.util.Date, so a Date adapter must be registered
     * on the Moshi passed in, or this lookup fails when this adapter is built.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "expire")

    @Volatile
    private var constructorRef: Constructor<InfoFullResponse.Package>? = null

    override fun fromJson(reader: JsonReader): InfoFullResponse.Package {
        var remain: Int? = null
        var price: String? = null
        var gratis: Boolean? = null
        var expire: Date? = null
        var name: String? = null
        // Bits 0 through 4 follow the option order; -1 starts with every bit set, meaning nothing
        // has been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { 
                    remain = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    price = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    gratis = nullableBooleanAdapter.fromJson(reader)
                    // Clearing bit 2 records that gratis came from the input, even when its value
                    // was null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    expire = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // name reuses the String adapter set up for price.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are dropped, so extra server fields do not
                    // cause a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means bits 0 through 4 are all cleared. For {"remain":3,"name":"x"}, the mask
        // is -1 & 0xfffffffe & 0xffffffef = 0xffffffee, so price, gratis and expire take their
        // defaults through the reflective path.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return InfoFullResponse.Package(
                remain = remain,
                price = price,
                gratis = gratis,
                expire = expire,
                name = name
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                    InfoFullResponse.Package::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, Date::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The constructor is cached only after the lookup succeeds; if two threads reach this
            // point first at the same time, both may look it up, and either result works.
            return localConstructor.newInstance(
                remain,
                price,
                gratis,
                expire,
                name,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InfoFullResponse.Package?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("remain")
        // A null property still goes through its adapter; whether the name and null then appear in
        // the output depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.remain)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value_.price)
        writer.name("gratis")
        nullableBooleanAdapter.toJson(writer, value_.gratis)
        writer.name("expire")
        nullableDateAdapter.toJson(writer, value_.expire)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("InfoFullResponse.Package").append(')')
        }
}
