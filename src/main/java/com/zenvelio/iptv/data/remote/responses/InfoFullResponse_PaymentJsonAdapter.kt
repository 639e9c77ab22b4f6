/*
 * Converts bank and payment details between JSON and InfoFullResponse.Payment, reading and writing
 * seven optional string values through a single String adapter. fromJson walks the object keys in
 * any order, stores each matching value in a local, and clears the bit for that key in a mask.
 * When all seven keys are present it calls the constructor directly; otherwise it calls the
 * defaults constructor reflectively, using a lookup cached in constructorRef. toJson writes the
 * properties back in the same order and under the same JSON names as the options list, including
 * "account_owner".
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InfoFullResponse_PaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoFullResponse.Payment>() {
    /**
     * The position of each name is its branch index below, from 0 for account to 6 for bic;
     * "account_owner" is the JSON spelling for the accountOwner property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account", "bank", "blz",
            "account_owner", "company", "iban", "bic")

    /**
     * Every property is a nullable String, so this one adapter serves all seven keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "account")

    @Volatile
    private var constructorRef: Constructor<InfoFullResponse.Payment>? = null

    override fun fromJson(reader: JsonReader): InfoFullResponse.Payment {
        var account: String? = null
        var bank: String? = null
        var blz: String? = null
        var accountOwner: String? = null
        var company: String? = null
        var iban: String? = null
        var bic: String? = null
        // Bits 0 through 6 mark account, bank, blz, accountOwner, company, iban and bic as not yet
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { 
                    account = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    bank = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    blz = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    accountOwner = nullableStringAdapter.fromJson(reader)
                    // Bit 3 is cleared for the key "account_owner", tying the snake_case name to
                    // accountOwner.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    company = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    iban = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    bic = nullableStringAdapter.fromJson(reader)
                    // bic uses bit 6, the highest bit this mask uses.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are skipped together with their values, which keeps the
                    // reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 means the low seven bits are all cleared. For {"iban":"x","bic":"y"}, the
        // mask is -1 & 0xffffffdf & 0xffffffbf = 0xffffff9f, so the other five properties take
        // their defaults through the reflective path.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return InfoFullResponse.Payment(
                account = account,
                bank = bank,
                blz = blz,
                accountOwner = accountOwner,
                company = company,
                iban = iban,
                bic = bic
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                    InfoFullResponse.Payment::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The arguments line up with the parameter types above; the final null fills the
            // marker parameter.
            return localConstructor.newInstance(
                account,
                bank,
                blz,
                accountOwner,
                company,
                iban,
                bic,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InfoFullResponse.Payment?) {
        if (value_ == null) {
            // Writing a null Payment is refused here, so a nullable field needs this adapter
            // wrapped with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        nullableStringAdapter.toJson(writer, value_.account)
        writer.name("bank")
        nullableStringAdapter.toJson(writer, value_.bank)
        writer.name("blz")
        nullableStringAdapter.toJson(writer, value_.blz)
        // The name written here must stay in line with the options list, or reading this adapter's
        // own output would put the value in the wrong property.
        writer.name("account_owner")
        nullableStringAdapter.toJson(writer, value_.accountOwner)
        writer.name("company")
        nullableStringAdapter.toJson(writer, value_.company)
        writer.name("iban")
        nullableStringAdapter.toJson(writer, value_.iban)
        writer.name("bic")
        nullableStringAdapter.toJson(writer, value_.bic)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("InfoFullResponse.Payment").append(')')
        }
}
