/*
 * Holds one billing account entry: account and partner ids, a package expiry as a Long and a
 * display name, all optional.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveBillingResponseItem(
    @Json(name = "billing_account_id")
    val billingAccountId: Int?,
    @Json(name = "partner_id")
    val partnerId: Int?,
    @Json(name = "package_expire")
    val packageExpire: Long?,
    @Json(name = "spinner_name")
    val spinnerName: String?
)
