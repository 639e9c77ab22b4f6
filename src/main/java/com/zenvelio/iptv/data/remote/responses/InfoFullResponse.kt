/*
 * Models the full account info reply: required account details plus optional access-control
 * settings and a nested info object. It also nests the package and payment types that
 * AccountInfoResponse refers to.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class InfoFullResponse(
    @Json(name = "account_info")
    val accountInfo: AccountInfoResponse,
    @Json(name = "default_acl")
    val defaultAcl: DefaultAcl? = null,
    @Json(name = "my_infoplay")
    val myInfoplay: MyInfoplay? = null
) {
    /**
     * DefaultAcl holds only an optional Adult, which carries two optional Int values, reset and
     * password.
     */
    @JsonClass(generateAdapter = true)
    data class DefaultAcl(
        @Json(name = "adult")
        val adult: Adult? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Adult(
            @Json(name = "reset")
            val reset: Int? = null,
            @Json(name = "password")
            val password: Int? = null
        )
    }

    /**
     * MyInfoplay has no properties, so decoding my_infoplay keeps no data from it.
     */
    @JsonClass(generateAdapter = true)
    class MyInfoplay

    /**
     * Every Package field is optional. Moshi has no built-in adapter for java.util.Date, so expire
     * decodes only if the Moshi instance has one added.
     */
    @JsonClass(generateAdapter = true)
    data class Package(
        @Json(name = "remain")
        val remain: Int? = null,
        @Json(name = "price")
        val price: String? = null,
        @Json(name = "gratis")
        val gratis: Boolean? = null,
        @Json(name = "expire")
        val expire: Date? = null,
        @Json(name = "name")
        val name: String? = null
    )

    /**
     * Payment is a set of optional strings, and no format checks are made on them here.
     */
    @JsonClass(generateAdapter = true)
    data class Payment(
        @Json(name = "account")
        val account: String? = null,
        @Json(name = "bank")
        val bank: String? = null,
        @Json(name = "blz")
        val blz: String? = null,
        @Json(name = "account_owner")
        val accountOwner: String? = null,
        @Json(name = "company")
        val company: String? = null,
        @Json(name = "iban")
        val iban: String? = null,
        @Json(name = "bic")
        val bic: String? = null
    )
}
