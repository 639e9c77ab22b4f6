/*
 * Holds the self-care portal address, with a default used when the key is absent.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelfCareResponse(
  @Json(name = "selfcare_portal_url")
  var selfCareUrl: String = ""
)
