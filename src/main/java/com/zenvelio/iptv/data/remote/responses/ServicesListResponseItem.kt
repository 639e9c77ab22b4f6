/*
 * Holds one service entry from JSON. The four nullable fields default to null and the two flags
 * default to false, so keys missing from a payload fall back to these values.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServicesListResponseItem(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "billingAccountId") val billingAccountId: Int? = null,
    @Json(name = "packageId") val packageId: String? = null,
    @Json(name = "packageName") val packageName: String? = null,
    @Json(name = "one_time") var oneTimePackage: Boolean = false,
    @Json(name = "sub_active") var subscriptionActive: Boolean = false,
)
