/*
 * Models the service's error envelope: the nested Error carries a typed ErrorCode, a server time
 * and a message, and Adapter maps raw integer codes to ErrorCode and back.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "error")
    val error: Error? = null,
) {

    @JsonClass(generateAdapter = true)
    data class Error(
        @Json(name = "message_code")
        val serverErrorCode: ErrorCode? = null,
        @Json(name = "servertime")
        val servertime: Long? = null,
        @Json(name = "message")
        val message: String? = null,
    ) {
        override fun toString() = buildString {
            append("Error(")
            append("serverErrorCode=")
            append(serverErrorCode)
            append(", servertime=")
            append(servertime)
            append(", message=")
            append(message)
            append(")")
        }
    }

    class Adapter {
        @FromJson
        fun fromJson(value: Int): ErrorCode {
            // Numbers that are not listed fall back to UNKNOWN_ERROR, so 9 becomes UNKNOWN_ERROR
            // while 12 becomes PROMO_CODE_ACCEPTED.
            return ErrorCode.valueOf(value) ?: ErrorCode.valueOf(-1)!!
        }

        @ToJson
        fun toJson(errorCode: ErrorCode): Int {
            // Writing UNKNOWN_ERROR back gives -1, not the number that was originally received.
            return errorCode.toValue()
        }
    }
}
