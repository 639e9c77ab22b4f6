/*
 * Describes a purchasable package and lets it travel both as JSON, through Moshi annotations and a
 * status adapter, and through Android Parcels. The parcel constructor and writeToParcel must
 * handle the twelve properties in the same order and with matching calls, or values shift into the
 * wrong fields. status is the one non-null property, and it moves as an Int in both forms.
 */
package com.zenvelio.iptv.data.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = true)
data class PaymentPackagesResponseItem(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "price")
    val price: String?,
    @Json(name = "duration")
    val duration: Int?,
    @Json(name = "status")
    val status: SubscriptionStatus,
    @Json(name = "subscription")
    val subscription: Boolean?,
    @Json(name = "service_id")
    val serviceId: Int?,
    @Json(name = "billing_account_id")
    val billingAccountId: Int?,
    @Json(name = "one_time")
    val oneTimePackage: Boolean?,
    @Json(name = "can_activate")
    val canActivate: Boolean?,
    @Json(name = "can_deactivate")
    val canDeactivate: Boolean?
) : Parcelable {

    /**
     * Nullable Int and Boolean values use readValue to match writeValue, which records null.
     * status uses readInt because it is written as a plain Int code.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        SubscriptionStatus.valueOf(parcel.readInt()),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(price)
        parcel.writeValue(duration)
        // status must stay sixth, between duration and subscription, so that it lines up with the
        // constructor.
        parcel.writeInt(status.toValue())
        parcel.writeValue(subscription)
        parcel.writeValue(serviceId)
        parcel.writeValue(billingAccountId)
        parcel.writeValue(oneTimePackage)
        parcel.writeValue(canActivate)
        parcel.writeValue(canDeactivate)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * status travels as its Int code.
     */
    class Adapter {
        /**
         * JSON and the parcel both go through valueOf and toValue, so a status has the same code
         * in both forms.
         */
        @FromJson
        fun fromJson(value: Int): SubscriptionStatus = SubscriptionStatus.valueOf(value)

        @ToJson
        fun toJson(status: SubscriptionStatus): Int = status.toValue()
    }

    /**
     * Android looks up a Parcelable's creator through a static CREATOR field, which this named
     * companion object supplies.
     */
    companion object CREATOR : Parcelable.Creator<PaymentPackagesResponseItem> {
        override fun createFromParcel(parcel: Parcel) = PaymentPackagesResponseItem(parcel)
        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<PaymentPackagesResponseItem?> = arrayOfNulls(size)
    }
}
