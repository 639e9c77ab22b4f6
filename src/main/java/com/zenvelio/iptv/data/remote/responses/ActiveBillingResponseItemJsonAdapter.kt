/*
 * Maps ActiveBillingResponseItem to and from a flat JSON object with four optional keys, handing
 * each value to a boxed-type or String adapter from the Moshi instance. fromJson collects values
 * into locals while scanning keys, skips names it does not know and builds the item at the end.
 * toJson writes the four keys back in the options order.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActiveBillingResponseItemJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveBillingResponseItem>() {
    /**
     * The indexes in this list select the when branches in fromJson, so the order here must match
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("billing_account_id", "partner_id", "package_expire", "spinner_name")

    private val billingAccountIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "billingAccountId")

    private val partnerIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "partnerId")

    /**
     * The boxed Long lets package_expire be null and hold values beyond Int range, such as
     * 3000000000.
     */
    private val packageExpireAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "packageExpire")

    private val spinnerNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "spinnerName")

    override fun toString(): String = "GeneratedJsonAdapter(ActiveBillingResponseItem)"

    /**
     * No key is required here. For example, {} gives an item with all four properties null, and
     * keys outside the options table are dropped.
     */
    override fun fromJson(reader: JsonReader): ActiveBillingResponseItem {
        var billingAccountId: Int? = null
        var partnerId: Int? = null
        var packageExpire: Long? = null
        var spinnerName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> billingAccountId = billingAccountIdAdapter.fromJson(reader)
                1 -> partnerId = partnerIdAdapter.fromJson(reader)
                2 -> packageExpire = packageExpireAdapter.fromJson(reader)
                3 -> spinnerName = spinnerNameAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped after the name so the reader moves on to the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActiveBillingResponseItem(
            billingAccountId = billingAccountId,
            partnerId = partnerId,
            packageExpire = packageExpire,
            spinnerName = spinnerName
        )
    }

    /**
     * A null item is refused, and the four keys are then always written, whatever their values.
     */
    override fun toJson(writer: JsonWriter, value_: ActiveBillingResponseItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("billing_account_id")
        billingAccountIdAdapter.toJson(writer, value_.billingAccountId)
        writer.name("partner_id")
        partnerIdAdapter.toJson(writer, value_.partnerId)
        writer.name("package_expire")
        packageExpireAdapter.toJson(writer, value_.packageExpire)
        writer.name("spinner_name")
        spinnerNameAdapter.toJson(writer, value_.spinnerName)
        writer.endObject()
    }
}
