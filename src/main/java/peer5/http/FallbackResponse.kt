/*
 * Wraps another StreamResponse and falls back to a NativeResponse when reading its headers or body
 * fails. Any failure other than StatusCodeException on the first such read calls
 * onFallbackActivated and swaps in a NativeResponse for the same source and cookie jar. It then
 * closes the failed response and repeats the read on the replacement. Fallback happens at most
 * once, and later failures are rethrown as they are. isSuccessful reports whether the swap
 * happened, and close reports onRequestEndedWithoutFallback only when it did not.
 */
package peer5.http

import com.soltetia.sdk.Peer5Loader.Companion.StatusCodeException
import java.io.InputStream

class FallbackResponse(
    private var response: StreamResponse,
    private val cookieManager: CookieJar,
    private val onFallbackActivated: (Throwable) -> Unit,
    private val onRequestEndedWithoutFallback: () -> Unit
) : StreamResponse {
    private var fallbackActivated = false
    /**
     * Taken from the first response, so source and the request id in log lines stay the same after
     * the swap.
     */
    private var requestInfo = response.source

    init {
        val url = requestInfo.url
    }

    override val mimeType: String
        get() {
            return response.mimeType
        }
    override val statusCode: Int
        get() {
            return response.statusCode
        }

    override val headers: Map<String, String>
        get() {
            try {
                return response.headers
            } catch (ex: Throwable) {
                // A bad HTTP status passes straight to the caller and never triggers fallback.
                if (ex is StatusCodeException) {
                    throw ex
                } else if (fallbackActivated) {
                    throw ex
                } else {
                    Logger.warnDebug("Fallback activated during getHeaders() for request " + requestInfo.requestId + " " + ex.message)
                    onFallbackActivated(ex)
                    // Set before the swap, so a later read of headers or body that fails does not
                    // fall back again.
                    fallbackActivated = true
                    return try {
                        replaceWithNative()
                        // Reading headers on the new NativeResponse makes it open its own
                        // connection here.
                        response.headers
                    } catch (ex: Throwable) {
                        Logger.debug("Error getting headers in FallbackResponse " + ex.message)
                        throw ex
                    }
                }
            }
        }

    override val body: InputStream
        get() {
            try {
                return response.body
            } catch (ex: Throwable) {
                // Same rules as headers, so whichever of headers or body fails first triggers the
                // swap.
                if (ex is StatusCodeException) {
                    throw ex
                } else if (fallbackActivated) {
                    throw ex
                } else {
                    Logger.warnDebug("Fallback activated during getBody() for request " + requestInfo.requestId + " " + ex.message)
                    onFallbackActivated(ex)
                    fallbackActivated = true
                    return try {
                        replaceWithNative()
                        response.body
                    } catch (ex: Throwable) {
                        Logger.debug("Error getting body in FallbackResponse " + ex.message)
                        throw ex
                    }
                }
            }
        }

    /**
     * Puts a response built from the failed one's source, sharing this cookie jar, in its place and
     * closes the failed one.
     */
    private fun replaceWithNative() {
        val failed = response
        response = NativeResponse(failed.source, cookieManager)
        // A failure while closing is only logged, so the replacement stays in place.
        try { failed.close() } catch (closeEx: Throwable) { Logger.debug("Error closing response in FallbackResponse " + closeEx.message) }
    }

    override val contentLength: Long
        get() {
            return response.contentLength
        }

    override val source: ConnectionHandler.RequestInfo
        get() {
            return requestInfo
        }

    override val isSuccessful: Boolean
        get() {
            // True only after a fallback, whatever the status of the replacement.
            return fallbackActivated
        }

    override fun close() {
        response.close()
        // The callback is skipped after a fallback, which onFallbackActivated already reported.
        if (!fallbackActivated) {
            onRequestEndedWithoutFallback()
        }
    }
}
