/*
 * Holds a username and integer newuser, both required in the JSON.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyResponse(
    val username:String,
    val newuser:Int
)
