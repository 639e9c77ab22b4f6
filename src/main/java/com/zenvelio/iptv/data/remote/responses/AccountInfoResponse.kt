/*
 * Account details read from JSON, with every top-level field nullable; payment and packages reuse
 * InfoFullResponse's nested types.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountInfoResponse(
    @Json(name = "login")
    val login: String?,
    @Json(name = "region")
    val region: Int?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "countries")
    val countries: List<CountrySupport>?,
    @Json(name = "payment")
    val payment: InfoFullResponse.Payment?,
    @Json(name = "packages")
    val packages: List<InfoFullResponse.Package>?,
    @Json(name = "advertisements")
    val advertisements: List<Advert>?
) {
    /**
     * Country entry whose numbers key maps to numbersList. Unlike the other fields, numbersList is
     * non-null, so a missing or null numbers fails decoding.
     */
    @JsonClass(generateAdapter = true)
    data class CountrySupport(
        @Json(name = "icon")
        val icon: String?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "numbers")
        val numbersList: List<String>
    )
}
