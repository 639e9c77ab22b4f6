package com.zenvelio.iptv.data.remote.responses

/**
 * Коды ошибок, которые может вернуть сервис.
 */
enum class ErrorCode(private val code: Int) {
    ACCESS_DENIED(0),
    INCORRECT_LOGIN(1),
    NOT_FOUND(2),
    PACKAGE_EXPIRED(3),
    ACCOUNT_DISABLED(4),
    OTHER_DEVICE_LOGOUT(5),
    SESSION_EXPIRED(6),
    NOT_ALLOWED(7),

    PROMO_CODE_ACCEPTED(12),
    PROMO_CODE_USED(13),
    PROMO_CODE_DENIED(14),
    OPERATOR_CONTACT_ACCEPTED(15),

    REQUEST_ERROR(Int.MAX_VALUE),

    /**
     * ErrorResponse.Adapter relies on this constant having code -1 as its fallback for unknown
     * numbers.
     */
    UNKNOWN_ERROR(-1);

    /**
     * Возвращает число, соответствующее конкретной ошибке.
     */
    fun toValue(): Int {
        return code
    }

    companion object {
        /**
         * Возвращает конкретную ошибку, соответствующую отображенному целому числу, или null, если число не было сопоставимо.
         */
        fun valueOf(code: Int?): ErrorCode? {
            // Codes must stay unique, because the first constant in declaration order whose code
            // matches is returned.
            for (errorCode in values()) {
                if (code == errorCode.toValue()) {
                    return errorCode
                }
            }
            // Also reached for a null code, since no constant has a null code.
            return null
        }
    }
}
