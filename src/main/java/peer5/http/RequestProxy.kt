/*
 * Routes each HTTP request either to a native connection or through a webview, whose JavaScript
 * side later pushes headers, body or an error back by request ID. fetch chooses the path and
 * returns the response with a trace string. Webview responses wait in pendingRequests until
 * forwardHeaders, forwardBody and forwardError fill them. A shared CookieJar adds cookies to
 * outgoing requests and stores cookies from webview responses.
 */
package peer5.http

import com.soltetia.sdk.Peer5Loader.Companion.ProxyException
import com.soltetia.sdk.Peer5Loader.Companion.StatusCodeException
import com.soltetia.sdk.RequestEnded
import app.timing.TimingRecorder
import peer5.http.ConnectionHandler.RequestInfo
import java.io.IOException
import java.io.InputStream
import java.net.URISyntaxException
import java.util.concurrent.ConcurrentHashMap

class RequestProxy(private val requestTimingsMonitor: TimingRecorder) {

    /**
     * Must be assigned before fetch runs; onWebviewRequest receives the request, its ID and a
     * per-request URL.
     */
    lateinit var onWebviewRequest: (RequestInfo, Int, String) -> Unit
    lateinit var onWebviewUnavailable: () -> Unit
    lateinit var onNegativeJSRequest: () -> Unit
    lateinit var onPositiveJSRequest: () -> Unit

    /**
     * Webview responses awaiting JavaScript data, keyed by request ID; a concurrent map, so fetch
     * and the forward methods may run on different threads.
     */
    private val pendingRequests = ConcurrentHashMap<Int, JavaScriptResponse>()

    private val cookieJar = CookieJar()

    /**
     * Milliseconds: fallback is armed by timeoutRequest, error once headers arrive, and abort
     * bounds forwardBody's wait for the stream end.
     */
    private val fallbackTimeout = 9000L
    private val errorTimeout = 11000L
    private val abortTimeout = 30000L

    @Throws(IOException::class, URISyntaxException::class)
    fun fetch(requestInfo: RequestInfo, forceNative: Boolean): Pair<StreamResponse, String> {
        requestTimingsMonitor.addEvent(requestInfo.requestId, "fetch_start")
        // An empty SdkState.userAgent falls back to the default agent.
        requestInfo.headers["user-agent"] =
            if (SdkState.userAgent.isEmpty()) SdkState.defaultUserAgent else SdkState.userAgent
        val cookies = cookieJar.getCookies(requestInfo.url)
        if (cookies.isNotEmpty()) {
            requestInfo.headers["cookie"] = cookies
        }
        // Trace of the force-native, enabled and key flags plus the chosen branch, e.g.
        // dbg:fn0:pa1:hk0:p when the webview path succeeds.
        var p = "dbg:fn${if (forceNative) 1 else 0}:pa${if (SdkState.enabled) 1 else 0}:hk${
            if (requestInfo.url.contains("hls.key") && !requestInfo.url.contains(".m3u8") && !requestInfo.url.contains(
                    ".mpd"
                )
            ) 1 else 0
        }"
        // A URL containing hls.key but neither .m3u8 nor .mpd always goes native, whatever
        // SdkState.enabled says.
        val hlsKey = requestInfo.url.contains("hls.key") && !requestInfo.url.contains(".m3u8") && !requestInfo.url.contains(".mpd")
        val res = if (forceNative || hlsKey) {
            p += ":dn"
            fetchNatively(requestInfo)
        } else if (SdkState.enabled) {
            // Any throwable from the webview path, including from the callback, falls back to a
            // native fetch, and its class name is added to the trace.
            try {
                p += ":p"
                val response = fetchViaWebview(requestInfo)
                FallbackResponse(
                    response,
                    cookieJar,
                    { onNegativeJSRequest() },
                    { onPositiveJSRequest() })
            } catch (e: Throwable) {
                p += ":e-${e.javaClass.name}"
                SdkLogger.debug("Failed fetching via webview ${e.message}")
                fetchNatively(requestInfo)
            }
        } else {
            p += ":ua"
            onWebviewUnavailable()
            fetchNatively(requestInfo)
        }
        return Pair(res, p)

    }

    @Throws(ProxyException::class)
    fun timeoutRequest(requestId: Int) {
        // Unknown IDs, e.g. after removeRequest or failAllRequests, raise ProxyException.
        val res = pendingRequests[requestId] ?: throw ProxyException(Exception("Request ID doesn't exist $requestId"))
        res.scheduleTimeout(res.timeoutAction, fallbackTimeout)
    }

    private fun fetchViaWebview(requestInfo: RequestInfo): StreamResponse {
        val requestId = requestInfo.requestId
        requestTimingsMonitor.addEvent(requestId, "fetch_webview")
        val response = JavaScriptResponse(requestId, requestInfo)
        val url = "${SdkState.errorTag}/__p5__/$requestId"
        // Registered before the callback fires so replies from the JavaScript side can find it;
        // removed again if the callback throws.
        pendingRequests[requestId] = response
        try {
            onWebviewRequest(requestInfo, requestId, url)
        } catch (e: Throwable) {
            SdkLogger.debug("Error fetching wv ${e.message}")
            pendingRequests.remove(requestId)
            throw e
        }
        return response
    }

    /**
     * @throws ProxyException
     */
    @Throws(IOException::class, URISyntaxException::class)
    fun forwardHeaders(requestId: Int, status: Int, responseUrl: String, headers: MutableMap<String, String>) {
        requestTimingsMonitor.addEvent(requestId, "forward_headers_start")
        val res = pendingRequests[requestId] ?: throw ProxyException(Exception("Request ID doesn't exist $requestId"))
        // Cookies are stored for the final URL and, after a redirect, also for the original one;
        // the cookie header is then dropped so it is not forwarded.
        cookieJar.setCookies(responseUrl, headers["cookie"])
        if (res.requestInfo.url != responseUrl) {
            cookieJar.setCookies(res.requestInfo.url, headers["cookie"])
        }
        headers.remove("cookie")

        res.url = responseUrl
        if (SdkState.debugLogging) headers["X-P5-Debug"] = "1"
        // Rearms the timeout with the 11 s error delay; a status outside 200..299 fails the
        // response instead of opening headersReady.
        res.scheduleTimeout(res.timeoutAction, errorTimeout)
        if (status in 200..299) {
            res.headers = headers
            res.headersReady.open()
        } else {
            res.fail(
                StatusCodeException(java.io.IOException("Bad Status"), responseStatus = status)
            )
        }
        requestTimingsMonitor.addEvent(requestId, "forward_headers_complete")
    }

    /**
     * @throws ProxyException
     */
    @Throws(ProxyException::class, RequestEnded::class)
    fun forwardBody(requestId: Int, bodyStream: InputStream, contentLength: Long) {
        requestTimingsMonitor.addEvent(requestId, "forward_body_stream_start")
        val res = pendingRequests[requestId] ?: throw ProxyException(Exception("Request ID doesn't exist $requestId"))
        // A response that has already failed, by timeout or error, rejects a late body with
        // RequestEnded.
        if (res.error != null) {
            throw RequestEnded("Body arrived too late")
        }
        res.scheduleTimeout(null, null)

        res.body = bodyStream
        res.contentLength = contentLength
        // Opening bodyReady hands the stream to the reader; this thread then blocks on endSignal
        // for at most abortTimeout, 30 s.
        res.bodyReady.open()

        // Wait for the stream to finish or for the timeout to occur.
        res.endSignal.block(abortTimeout)
        requestTimingsMonitor.addEvent(requestId, "forward_body_stream_complete")
    }

    /**
     * @throws ProxyException
     */
    @Throws(ProxyException::class)
    fun forwardError(requestId: Int, msg: String) {
        requestTimingsMonitor.addEvent(requestId, "forward_error_start")
        val res = pendingRequests[requestId] ?: throw ProxyException(Exception("Request ID doesn't exist $requestId"))
        // The failed entry stays in pendingRequests until removeRequest or failAllRequests.
        res.fail(java.io.IOException(msg))
        requestTimingsMonitor.addEvent(requestId, "forward_error_complete")
    }

    fun removeRequest(requestId: Int) {
        if (!pendingRequests.containsKey(requestId)) return
        pendingRequests.remove(requestId)
    }

    /**
     * Fails every pending webview response, then empties the map so later forwards for those IDs
     * throw ProxyException.
     */
    fun failAllRequests() {
        for (value in pendingRequests.values) {
            value.fail(ProxyException(java.io.IOException("Internal Server Error")))
        }
        pendingRequests.clear()
    }

    /**
     * Connects eagerly, so connection errors reach fetch's caller, including from the fallback
     * inside its catch branch.
     */
    private fun fetchNatively(requestInfo: RequestInfo): StreamResponse {
        requestTimingsMonitor.addEvent(requestInfo.requestId, "fetch_natively")
        val response = NativeResponse(requestInfo, cookieJar)
        response.connect()
        return response
    }
}
