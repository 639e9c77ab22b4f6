package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * The action of an advert, one of the instances below, read from its number in the JSON.
 */
class AdvertAction {
    companion object {
        val NO_ACTION = AdvertAction()
        val OPEN_TV = AdvertAction()
        val OPEN_RADIO = AdvertAction()
        val OPEN_VOD = AdvertAction()
        val OPEN_SELF_CARE = AdvertAction()

        private val values = listOf(NO_ACTION, OPEN_TV, OPEN_RADIO, OPEN_VOD, OPEN_SELF_CARE)
    }

    class Adapter {
        @FromJson
        fun fromJson(value: Int): AdvertAction = values.getOrNull(value) ?: NO_ACTION

        @ToJson
        fun toJson(action: AdvertAction): Int = values.indexOf(action).coerceAtLeast(0)
    }
}
