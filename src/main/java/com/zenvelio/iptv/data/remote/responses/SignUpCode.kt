/*
 * Maps integer sign-up result codes from JSON to enum constants and back, falling back to
 * UNKNOWN_ERROR for codes that have no constant.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class SignUpCode(val value: Int) {
    UNKNOWN_ERROR(40),
    OTP_SENT(30),
    SMS_GATEWAY_ERROR(31),
    ALREADY_REGISTERED(32),
    INVALID_SMS_CODE(33),
    PACKAGE_NOT_FOUND(34),
    REGISTRATION_SUCCESS(35);

    companion object {
        /**
         * Does a linear search over the constants and returns null for a null argument or an
         * unmatched code such as 36.
         */
        fun valueOf(code: Int?): SignUpCode? {
            SignUpCode.values().forEach {
                if (it.value == code) {
                    return it
                }
            }
            return null
        }
    }

    class Adapter {
        @FromJson
        fun fromJson(code: Int): SignUpCode {
            return SignUpCode.valueOf(code) ?: UNKNOWN_ERROR
        }

        @ToJson
        fun toJson(action: SignUpCode): Int {
            return action.value
        }
    }
}
