/*
 * Converts integer subscription codes to enum constants and back.
 */
package com.zenvelio.iptv.data.remote.responses

enum class SubscriptionStatus(private val status:Int) {
    INACTIVE(0),
    ACTIVE(1),
    CANCELED(2);

    companion object {
        fun valueOf(code: Int?): SubscriptionStatus {
            // A null or unknown code, such as 5, falls back to INACTIVE.
            return values().firstOrNull { it.status == code } ?: INACTIVE
        }
    }

    fun toValue(): Int = status
}
