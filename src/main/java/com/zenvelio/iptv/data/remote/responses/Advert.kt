/*
 * Describes one advert with optional text, image, contact and link fields.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * mbrowser, action and url have non-null types, so an advert missing any of them cannot be
 * decoded. action has its own type, so its JSON form depends on the adapter Moshi uses for
 * AdvertAction.
 */
@JsonClass(generateAdapter = true)
data class Advert(
    @Json(name = "advert_id")
    val advertId: Int?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "desc")
    val desc: String?,
    @Json(name = "image_small")
    val imageSmall: String?,
    @Json(name = "image_big")
    val imageBig: String?,
    @Json(name = "mcontent_url")
    val mcontent_url: String?,
    @Json(name = "mimage")
    val mimage: String?,
    @Json(name = "mbrowser")
    val mbrowser: Int,
    @Json(name = "phone")
    val phone: String?,
    @Json(name = "address")
    val address: String?,
    @Json(name = "commercial_links")
    val commercialLinksList: List<String>?,
    @Json(name = "action")
    val action: AdvertAction,
    @Json(name = "url")
    val url: String
)
