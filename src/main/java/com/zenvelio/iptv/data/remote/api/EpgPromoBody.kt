/*
 * Carries the from and to strings of an EPG promo range; Adapter maps it to and from a two-key
 * object and reads a missing key as an empty string.
 */
package com.zenvelio.iptv.data.remote.api

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * The time range of an EPG promo request.
 */
class EpgPromoBody(val from: String, val to: String) {

    class Adapter {
        @ToJson
        fun toJson(body: EpgPromoBody): Map<String, String> = mapOf("from" to body.from, "to" to body.to)

        @FromJson
        fun fromJson(map: Map<String, String>): EpgPromoBody = EpgPromoBody(map["from"] ?: "", map["to"] ?: "")
    }
}
