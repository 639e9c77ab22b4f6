/*
 * Holds a login reply: a session id and its name, the billing account and an error, all of which
 * may be absent.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthResponse(
    @Json(name = "sid")
    val sid: String?,
    @Json(name = "sid_name")
    val sidName: String?,
    @Json(name = "account")
    val account: ActiveBillingResponseItem?,
    @Json(name = "error")
    val error: Error?
)
