package peer5.http

import java.io.InputStream

/**
 * One response of the local proxy, however it was fetched (JavaScriptResponse through the webview,
 * NativeResponse over HttpURLConnection, FallbackResponse wrapping either). The Kotlin form of
 * HttpResponse.java, which declares the same members as Java getters.
 *
 * Callers read headers and then body, and call close() when done. Both getters may block or throw
 * (for example StatusCodeException for a failing status).
 */
interface StreamResponse {
    /** Not always an HTTP status: JavaScriptResponse carries its request id here, NativeResponse -1. */
    val statusCode: Int

    /** Response headers, keyed by name. */
    val headers: Map<String, String>

    val body: InputStream

    /** The response URL (after redirects), which the playlist digesters resolve against. */
    val mimeType: String

    /** Body length in bytes, or a negative value when it is not known. */
    val contentLength: Long

    /** The request this response answers. */
    val source: ConnectionHandler.RequestInfo

    /** True when the response was served by the native fallback (reported as " FB" in the request log). */
    val isSuccessful: Boolean

    fun close()
}
