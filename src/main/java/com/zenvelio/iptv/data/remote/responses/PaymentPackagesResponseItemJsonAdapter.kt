/*
 * Converts one subscription package object between JSON and PaymentPackagesResponseItem with
 * Moshi's streaming reader and writer. The constructor builds one Options table of the twelve
 * snake_case keys plus one adapter per property. fromJson matches each key to an index and hands
 * the value to that property's adapter, and toJson writes the same keys back in the same order.
 * All properties may be null or absent except status, which must be present and non-null for a
 * read to succeed.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentPackagesResponseItemJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentPackagesResponseItem>() {
    /**
     * selectName returns the position of the matched key in this list, so the order here must
     * match the when branches in fromJson: "price" sits at position 3 and fills price. A key not
     * listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description", "price", "duration", "status", "subscription", "service_id", "billing_account_id", "one_time", "can_activate", "can_deactivate")

    /**
     * The boxed Integer type is asked for so that a JSON null decodes to null instead of failing,
     * and the Boolean adapters do the same. The last argument is the Kotlin property name, which
     * differs from the JSON key for service_id, billing_account_id and one_time.
     */
    private val idAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val descriptionAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val priceAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "price")

    private val durationAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

    private val statusAdapter: JsonAdapter<SubscriptionStatus?> =
        moshi.adapter(SubscriptionStatus::class.java, emptySet(), "status")

    private val subscriptionAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "subscription")

    private val serviceIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "serviceId")

    private val billingAccountIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "billingAccountId")

    private val oneTimePackageAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "oneTimePackage")

    private val canActivateAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canActivate")

    private val canDeactivateAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canDeactivate")

    override fun toString(): String = "GeneratedJsonAdapter(PaymentPackagesResponseItem)"

    override fun fromJson(reader: JsonReader): PaymentPackagesResponseItem {
        // Every local starts null and is set only when its key appears. A key that repeats
        // overwrites the earlier value, so the last occurrence wins.
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var price: String? = null
        var duration: Int? = null
        var status: SubscriptionStatus? = null
        var subscription: Boolean? = null
        var serviceId: Int? = null
        var billingAccountId: Int? = null
        var oneTimePackage: Boolean? = null
        var canActivate: Boolean? = null
        var canDeactivate: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
                2 -> description = descriptionAdapter.fromJson(reader)
                3 -> price = priceAdapter.fromJson(reader)
                4 -> duration = durationAdapter.fromJson(reader)
                // status alone rejects an explicit JSON null on the spot, with an exception that
                // names the property and the JSON key.
                5 -> status = statusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                6 -> subscription = subscriptionAdapter.fromJson(reader)
                7 -> serviceId = serviceIdAdapter.fromJson(reader)
                8 -> billingAccountId = billingAccountIdAdapter.fromJson(reader)
                9 -> oneTimePackage = oneTimePackageAdapter.fromJson(reader)
                10 -> canActivate = canActivateAdapter.fromJson(reader)
                11 -> canDeactivate = canDeactivateAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing status key is caught only here, after the whole object is consumed: {"id":1}
        // ends in a missing-property exception, not an item without status.
        return PaymentPackagesResponseItem(
            id = id,
            name = name,
            description = description,
            price = price,
            duration = duration,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            subscription = subscription,
            serviceId = serviceId,
            billingAccountId = billingAccountId,
            oneTimePackage = oneTimePackage,
            canActivate = canActivate,
            canDeactivate = canDeactivate
        )
    }

    /**
     * Writes all twelve keys in the order of the options table. With a Moshi JsonWriter, a null
     * value drops its key unless the writer is set to serialize nulls.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentPackagesResponseItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("subscription")
        subscriptionAdapter.toJson(writer, value_.subscription)
        writer.name("service_id")
        serviceIdAdapter.toJson(writer, value_.serviceId)
        writer.name("billing_account_id")
        billingAccountIdAdapter.toJson(writer, value_.billingAccountId)
        writer.name("one_time")
        oneTimePackageAdapter.toJson(writer, value_.oneTimePackage)
        writer.name("can_activate")
        canActivateAdapter.toJson(writer, value_.canActivate)
        writer.name("can_deactivate")
        canDeactivateAdapter.toJson(writer, value_.canDeactivate)
        writer.endObject()
    }
}
