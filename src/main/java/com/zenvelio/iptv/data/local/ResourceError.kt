/*
 * Describes an error as optional message text and code, defaulting to empty text and
 * UNKNOWN_ERROR.
 */
package com.zenvelio.iptv.data.local

import com.zenvelio.iptv.data.remote.responses.ErrorCode

data class ResourceError(
    val message: String? = "",
    val messageCode: ErrorCode? = ErrorCode.UNKNOWN_ERROR,
)
