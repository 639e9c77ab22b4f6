/*
 * Serves one accepted connection of a local HTTP proxy as a Runnable. run reads the request head
 * with parseRequest and then takes one of three paths: the debug path, a POST data request whose
 * body is handed to loader.forwardBody, or a player GET that is fetched through loader.fetch and
 * copied back to the player. For manifest URLs the whole body is read, rewritten by
 * PlaylistProcessor and sent with a recalculated content length. Timing events keyed by request id
 * go to requestTimingsMonitor along the way, and run's finally closes the socket whatever the
 * outcome.
 */
package peer5.http

import android.annotation.SuppressLint
import android.util.Log
import com.soltetia.sdk.Peer5Loader.Companion.ProxyException
import com.soltetia.sdk.Peer5Loader.Companion.StatusCodeException
import com.soltetia.sdk.Peer5Loader.Companion.WebviewException
import com.soltetia.sdk.RemoteStreamClosed
import com.soltetia.sdk.RequestEnded
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.net.SocketException
import java.net.URL
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.round
import app.playlist.FallbackPlaylistProcessor
import app.playlist.PlaylistProcessor
import app.playlist.PlaylistUrls
import dash.manifest.SettingsProvider
import app.timing.RequestTimingsLogger
import app.timing.TimingRecorder

/**
 * Handles a single connection on the local proxy socket:
 *  - player GET requests, which are fetched through the loader and written back to the player
 *    (playlists are read fully and manipulated before being written)
 *  - data POST requests under /__p5__/<request id>, whose body is forwarded to the loader
 *  - the debug request
 */
class ConnectionHandler constructor(
    val socket: Socket,
    val loader: RequestProxy,
    val requestTimingsMonitor: TimingRecorder,
    val requestTimingsReporter: RequestTimingsLogger,
    val playlistManipulatorFactory: FallbackPlaylistProcessor,
    val playlistManipulationController: SettingsProvider
) : Runnable {

    /**
     * Set when the handler is constructed, not when run starts. reportTimings records it as the
     * "create" event, so the gap before the "request" event shows how long the handler waited
     * before running.
     */
    val createdAt = System.currentTimeMillis()

    /**
     * Filled in by parseRequest and then read by the handlers. handlePlayerRequest may overwrite
     * url when it is empty.
     */
    open class RequestInfo {
        var path: String = ""
        var url: String = ""
        var headers: MutableMap<String, String> = HashMap()
        // Stays -1 unless the request line sets it. A POST to /__p5__/-1 keeps -1, and
        // handleDataRequest answers that with an empty 204 without reading the body.
        var requestId = -1
        var dataRequest = false
        /** Where the webview posts the response body (ProxyMessages.parseRequest reads it). */
        var responseAddress: String = ""
    }

    companion object {
        /**
         * Shared by every handler in the process. getAndIncrement gives each GET a distinct id
         * even when handlers run on parallel threads.
         */
        val nextRequestId = AtomicInteger(0)
    }

    /**
     * Reads one byte at a time with no buffering and returns as soon as the blank line after the
     * headers arrives. This leaves the stream positioned at the first body byte, which
     * handleDataRequest needs when it passes the same stream to loader.forwardBody.
     */
    @SuppressLint("DefaultLocale")
    private fun parseRequest(s: InputStream): RequestInfo {
        var line = StringBuilder()
        var lastLine = ""
        val requestInfo = RequestInfo()
        // Caps the head at 20000 bytes. If no blank line arrives within that limit, or the stream
        // ends first, the partly filled RequestInfo is returned instead of an error.
        repeat(20 * 1000) {
            val c = s.read()
            if (c < 0)
                return requestInfo

            if (c == '\n'.code) {
                val rawLine = line.toString()
                // An empty lastLine means no line has been read yet, so the current line is
                // treated as the request line. Every later line is treated as a header.
                if (lastLine.isNotEmpty()) {
                    if (rawLine.trim { it <= ' ' }.isEmpty()) {
                        return requestInfo
                    }

                    // If a header line has no ": " the split yields a single element, the
                    // destructuring throws, and run's catch handles the connection.
                    val (key: String, value: String) = rawLine.split(": ")
                    val keyLower = key.lowercase(Locale.getDefault())
                    // We only use some headers
                    if (keyLower != "connection" &&
                        keyLower != "host" &&
                        keyLower != "accept-encoding"
                    ) {
                        // Keys are stored lowercased, and a repeated header keeps only its last
                        // value.
                        requestInfo.headers[keyLower] = value
                    }
                } else {
                    if (rawLine.startsWith("GET ")) {
                        // Takes the second space-separated token, so "GET /a.ts HTTP/1.1" gives
                        // "/a.ts".
                        requestInfo.path = rawLine.split(" ")[1]
                        if (requestInfo.path.isEmpty())
                            throw SocketException("Invalid Read from socket - can't parse url")
                        // If restoreUrl yields an empty string, handlePlayerRequest later rebuilds
                        // the URL from the last manifest URL.
                        requestInfo.url = UrlUtils.instance.restoreUrl(requestInfo.path)
                        requestInfo.requestId = nextRequestId.getAndIncrement()
                    } else if (rawLine.startsWith("POST ")) {
                        if (!rawLine.contains(" /__p5__/"))
                            throw SocketException("Invalid path from socket")
                        requestInfo.dataRequest = true
                        // Takes the text after the marker, so "POST /__p5__/17 HTTP/1.1" gives "17
                        // HTTP/1.1" split on spaces first, hence "17". A non-numeric id makes
                        // toInt throw, and the exception ends up in run.
                        val idString = rawLine.split(" ")[1].split("/__p5__/")[1]
                        if (idString.isEmpty())
                            throw SocketException("Invalid request id")
                        requestInfo.requestId = idString.toInt()
                        // -1 is accepted here and becomes the empty 204 path. Anything lower is
                        // rejected.
                        if (requestInfo.requestId < -1)
                            throw Error("invalid request id")
                    } else
                        throw SocketException("Unsupported method")
                }
                line = StringBuilder()
                lastLine = rawLine
            } else if (c != '\r'.code) {
                // Each byte is turned into a char directly, and carriage returns are dropped, so
                // CRLF and bare LF line endings parse the same way.
                line.append(c.toChar())
            }
        }
        return requestInfo
    }

    /**
     * Writes the status line, the headers that are not hop-by-hop, and an X-Peer-Url header
     * carrying the requested URL, then flushes. The body is not written here; the caller sends it
     * afterwards.
     */
    private fun writeHeaders(
        requestId: Int,
        requestUrl: String,
        to: OutputStream,
        headers: Map<String, String>?,
        statusCode: Int
    ) {
        requestTimingsMonitor.addEvent(requestId, "write_headers_start")
        val headerBuilder = StringBuilder()

        headers?.keys?.forEach { headerName: String ->
            if (headerName !in HttpDefaults.hopByHopHeaders) {
                headerBuilder.append(headerName).append(": ").append(headers[headerName])
                    .append("\r\n")
            }
        }

        // A status of 0 is sent as 520, so writeHeaders(…, 0) produces "HTTP/1.1 520 OK".
        val successCode = if (statusCode == 0) 520 else statusCode

        val head =
            "HTTP/1.1 $successCode OK\r\n$headerBuilder" +
                    "X-Peer-Url: $requestUrl\r\n" +
                    "\r\n"

        try {
            to.write(head.toByteArray())
            to.flush()
        } catch (e: Throwable) {
            val msg = e.message ?: "Output Write Error"
            // A write that fails with "broken pipe" or "socket closed" means the player went away.
            // It is rethrown as RemoteStreamClosed, which run and handlePlayerRequest report as an
            // abort instead of an unexpected error.
            if (msg.lowercase(Locale.ENGLISH).equals("broken pipe") || msg.lowercase(Locale.ENGLISH).equals("socket closed")) {
                throw RemoteStreamClosed(msg)
            }
            throw e

        }
        requestTimingsMonitor.addEvent(requestId, "write_headers_complete")
    }

    /**
     * Must be assigned before run handles the debug path, or accessing it throws.
     */
    public lateinit var onDebugRequest: () -> Unit

    private val debugRequestUrl = "/fdjklasfjdslfkj"

    /**
     * Runs the callback first, then answers 200 with a 12-byte "Acknowledged" body and a wildcard
     * CORS header.
     */
    private fun handleDebugRequest(request: RequestInfo, to: OutputStream) {
        onDebugRequest()
        val bytes = "Acknowledged".toByteArray()
        writeHeaders(
            request.requestId,
            request.url,
            to,
            mapOf(
                "Content-Length" to bytes.size.toString(),
                "Access-Control-Allow-Origin" to "*"
            ),
            200
        )
        to.write(bytes)
    }

    /**
     * Always answers with an empty body. Id -1 gets 204 without reading anything. A successful
     * forward gets 204, RequestEnded gets 208, and any other failure gets 500.
     */
    private fun handleDataRequest(
        requestId: Int, contentLengthString: String?, from: InputStream, to: OutputStream
    ) {
        if (requestId == -1) {
            val dummyResponse =
                "HTTP/1.1 204 OK\r\nContent-Length: 0\r\n\r\n".toByteArray()
            to.write(dummyResponse)
            return
        }

        try {
            // A missing content-length throws an Error, which the Throwable branch below catches,
            // so it becomes a 500 and not a crash.
            val contentLength =
                contentLengthString?.toLong(10) ?: throw Error("Invalid content length")
            loader.forwardBody(requestId, from, contentLength)
        } catch (e: RequestEnded) {
            SdkLogger.debug("Error handling data request: ${e.message}")
            val failureResponse = "HTTP/1.1 208 Request Gone\r\nContent-Length: 0\r\n\r\n"
            to.write(failureResponse.toByteArray())
            return
        } catch (e: Throwable) {
            SdkLogger.debug("Error handling data request: ${e.message}")
            val failureResponse =
                "HTTP/1.1 500 Internal Server Error\r\nContent-Length: 0\r\n\r\n"
            to.write(failureResponse.toByteArray())
            return
        }
        val realResponse =
            "HTTP/1.1 204 OK\r\nContent-Length: 0\r\n\r\n".toByteArray()
        to.write(realResponse)
    }

    /**
     * Called from run when a player request ends in failure. Must be assigned before run, because
     * it is a lateinit.
     */
    lateinit var onNegativeRequestEnding: () -> Unit;

    /**
     * Fetches through the loader and streams the result to the player. Non-manifest responses get
     * their headers at once; manifests are buffered and rewritten first, so their headers wait for
     * the new length. The finally block always logs one summary line and schedules the timing
     * report, including after the early return on StatusCodeException.
     */
    private fun handlePlayerRequest(request: RequestInfo, to: OutputStream) {

        val requestId = request.requestId
        requestTimingsMonitor.addEvent(requestId, "player_request")

        val ua = if (request.headers.containsKey("user-agent")) {
            request.headers["user-agent"]
        } else {
            null
        }

        // The player's user agent is stored globally in SdkState.sdkTag, and each request that
        // carries one replaces the previous value.
        if (!ua.isNullOrEmpty()) {
            SdkState.sdkTag = ua
        }

        var isWebViewRequest = false
        // For an empty URL, the protocol, host and explicit port (port is -1 when absent) are
        // taken from SdkState.customerId, and the request path is appended to them. Such requests
        // are flagged as coming from the webview.
        if (request.url.isEmpty()) {
            val customerIdUrl = URL(SdkState.customerId)
            val base = "${customerIdUrl.protocol}://${customerIdUrl.host}"
            val port = customerIdUrl.port
            request.url = "${if (port > 0) "$base:$port" else base}${request.path}"
            isWebViewRequest = true
        }

        val isManifestRequest = PlaylistUrls.isManifestUrl(request.url)


        val playlistManipulationProperties = playlistManipulationController.getSettings()
        // Matches ".m3u8" only when it is followed by "?", "#" or the end of the string. So
        // "a.m3u8?t=1" matches and "a.m3u8x" does not.
        val isHlsManifest = Regex("""\.m3u8(\?|#|${'$'})""").containsMatchIn(request.url)
        val isDashManifest = Regex("""\.mpd(\?|#|${'$'})""").containsMatchIn(request.url)
        val shouldWaitForPlaylistWebViewResponse =
            (isHlsManifest && playlistManipulationProperties.shouldDelayHls) ||
                    (isDashManifest && playlistManipulationProperties.shouldDelayDash)

        // Remembering the latest manifest URL here is what lets a later empty-URL request build
        // its origin in the block above.
        if (!isWebViewRequest && isManifestRequest) {
            SdkState.customerId = request.url
        }

        var statusMessage = "Request"
        val start = System.currentTimeMillis()
        var url = ""
        var usedHttpFallback = false
        var response: StreamResponse? = null

        try {
            // Only a failed fetch is answered with the loader's status code
            val proxyDataResponse = try {
                // Because of the && short-circuit, consumeToken is only called for non-manifest
                // requests, so manifests never use a token.
                val shouldTunnelKV = !isManifestRequest && SdkState.consumeToken()
                loader.fetch(
                    request, isWebViewRequest || shouldTunnelKV || (isManifestRequest && shouldWaitForPlaylistWebViewResponse)
                )
            } catch (e: StatusCodeException) {
                // The finally block still runs after this return. Because response is still null
                // at that point, removeRequest is skipped for this id.
                statusMessage = "Request ${e.statusCode}"
                writeHeaders(
                    requestId, request.url, to, null, e.statusCode
                )
                return
            }
            // The first element is the response and the second is the URL it came from. That URL
            // appears only in the summary log line.
            response = proxyDataResponse.first
            url = proxyDataResponse.second

            // A copy, since the content length of a rewritten manifest is replaced below
            val headers = response.headers.toMutableMap()

            statusMessage = "Request 200"
            if (!isManifestRequest) {
                writeHeaders(requestId, request.url, to, headers, 200)
            }
            statusMessage = "Request 200"

            val responseBody = response.body
            var contentLength = response.contentLength
            // When response.isSuccessful is true, the summary log line gets an " FB" suffix.
            usedHttpFallback = response.isSuccessful
            var inputStream: InputStream = responseBody

            if (isManifestRequest) {
                requestTimingsMonitor.addEvent(requestId, "playlist_read_body_start")

                // Stops reading once contentLength bytes have arrived. A negative contentLength
                // means the length is unknown, and then reading continues until end of stream.
                val bufIn = BufferedInputStream(inputStream)
                val byteOut = ByteArrayOutputStream()
                val buf = ByteArray(4096)
                var n = bufIn.read(buf)
                var received = 0L
                while (n != -1) {
                    byteOut.write(buf, 0, n)
                    received += n
                    if (contentLength >= 0 && received >= contentLength) break
                    n = bufIn.read(buf)
                }
                val body = byteOut.toByteArray()

                requestTimingsMonitor.addEvent(requestId, "playlist_read_body_complete")

                // A new processor is built for every manifest from the factory's controller and
                // timings monitor. Its output replaces the original bytes as the body sent to the
                // player.
                val manipulatedResponse = PlaylistProcessor(
                    playlistManipulatorFactory.controller,
                    playlistManipulatorFactory.timingsMonitor
                ).processPlaylist(requestId, body, response.mimeType)

                // Content length may have changed, so we recalculate it here
                headers["content-length"] = manipulatedResponse.size.toString()
                contentLength = manipulatedResponse.size.toLong()

                inputStream = ByteArrayInputStream(manipulatedResponse)

                requestTimingsMonitor.addEvent(requestId, "playlist_transfer_headers_to_client_start")
                writeHeaders(requestId, request.url, to, headers, 200)
                requestTimingsMonitor.addEvent(requestId, "playlist_transfer_headers_to_client_complete")

                // The webview receives the original, unmodified playlist decoded as UTF-8, along
                // with both header maps. It does not get the rewritten bytes.
                if (shouldWaitForPlaylistWebViewResponse) {
                    ProxyMessages.instance.reportPlaylist(
                        ProxyMessages.PlaylistData(
                            requestId, request.path, request.headers, response.mimeType, response.headers, body.toString(Charsets.UTF_8))

                    )
                }
                SdkLogger.logPlaylistDigest(manipulatedResponse)
            }
            statusMessage = "Request 200"
            if (contentLength >= 0) {
                // Integer division happens before round. For 123456 bytes: 123456/100 = 1234, and
                // 1234/10 = 123.4, so the line reads "123.4KB".
                statusMessage +=
                    " ${round((contentLength / 100).toDouble()) / 10}KB"
            }

            requestTimingsMonitor.addEvent(requestId, "transfer_response_to_client_start")
            // Copies at most contentLength bytes, then closes the output so the player sees the
            // end of the response.
            UrlUtils.instance.copyStream(inputStream, to, contentLength)
            requestTimingsMonitor.addEvent(requestId, "transfer_response_to_client_complete")
            to.close()
        } catch (e: Throwable) {
            // Tags the summary line as aborted or failed, then rethrows so run can decide whether
            // to call onNegativeRequestEnding.
            statusMessage += if (e is RemoteStreamClosed) " E(aborted)" else " E"
            throw e
        } finally {
            // The response is closed in every case. removeRequest runs only when fetch returned a
            // response.
            response?.close()
            requestTimingsMonitor.addEvent(requestId, "request_done")
            scheduleTimingReport(request)
            if (response !== null)
                loader.removeRequest(requestId)
            val duration = System.currentTimeMillis() - start
            SdkLogger.warn(
                "$statusMessage${if (usedHttpFallback) " FB" else ""} ${duration}ms ${request.url}  $url"
            )
        }
    }

    /**
     * Runs only when debug logging is on. After a 500 ms sleep on a new thread, it removes this
     * request's timings and logs them under the request path.
     */
    private fun scheduleTimingReport(request: RequestInfo) {
        if (!SdkState.debugLogging) {
            return
        }
        Thread(Runnable {
            Thread.sleep(500)
            requestTimingsReporter.logTimings(
                requestTimingsMonitor.removeTimings(request.requestId)!!,
                request.path
            )
        }).start()
    }

    /**
     * The socket is always closed in the finally block, and an IOException during close is
     * ignored. The catch sorts failures into three groups: the first matching branch wins, and
     * only the first and last groups call onNegativeRequestEnding.
     */
    override fun run() {
        val openConnectionStarted = System.currentTimeMillis()
        var request: RequestInfo? = null

        try {
            val from = socket.getInputStream()
            val to = socket.getOutputStream()


            socket.keepAlive = true
            val ts1 = System.currentTimeMillis()
            // If parsing throws, request stays null. The catch below then treats the connection as
            // a failed player request.
            request = parseRequest(from)
            val ts2 = System.currentTimeMillis()

            val extraLogText =
                if (request.dataRequest)
                    " Data request for id [${request.requestId}] ${request.headers["content-length"] ?: "?"} bytes"
                else ""
            val reqLog = "ConnectionHandler Request: ${request.path} -> ${request.url}" + extraLogText
            SdkLogger.debug(reqLog)

            // The debug path is checked before dataRequest, so a POST to that exact path would
            // still take the debug branch.
            if (request.path == debugRequestUrl) {
                handleDebugRequest(request, to)
            } else {
                if (request.dataRequest) {
                    reportTimings(
                        "data",
                        request.requestId,
                        createdAt,
                        openConnectionStarted,
                        ts1,
                        ts2
                    )
                    handleDataRequest(
                        request.requestId, request.headers["content-length"], from, to
                    )
                } else {
                    reportTimings(
                        "player",
                        request.requestId,
                        createdAt,
                        openConnectionStarted,
                        ts1,
                        ts2
                    )
                    handlePlayerRequest(request, to)
                }
            }
        } catch (e: Throwable) {
            val failedRequest = request?.path ?: ""
            SdkLogger.debug("Error while processing connection: ${e.message}\nOriginal URL: ($failedRequest)\n${Log.getStackTraceString(e)}")

            if (e is TimeoutException || e is RemoteStreamClosed || e is WebviewException) {
                // Nothing to report
                if (request === null || (!request.dataRequest && request.path != debugRequestUrl)) {
                    onNegativeRequestEnding()
                }


            } else if (e is IOException || e is SocketException || e is StatusCodeException || e is ProxyException) {
                // Nothing to report
            } else {
                if (SdkState.debugLogging) {
                    Log.e("Peer5", "Error handling connection\n${Log.getStackTraceString(e)}")
                }

                if (SdkLogger.errorCallback !== null) {
                    if (!SdkLogger.debugEnabled) {
                        // Guards against re-entering the error callback
                        SdkLogger.debugEnabled = true
                        try {
                            SdkLogger.errorCallback?.invoke("Error handling connection", e)
                        } catch (e: Throwable) {
                            if (SdkState.debugLogging) {
                                Log.e("Peer5", "error in onCapturedException ${Log.getStackTraceString(e)}")
                            }
                        } finally {
                            SdkLogger.debugEnabled = false
                        }
                    }
                }

                if (request === null || (!request.dataRequest && request.path != debugRequestUrl)) {
                    onNegativeRequestEnding()
                }
            }

        } finally {
            try {
                socket.close()
            } catch (_: IOException) {
            }
        }
    }

    /**
     * Uses addEventAt with timestamps captured before parsing. Those moments happened before the
     * request id was known, so they are recorded afterwards under that id.
     */
    private fun reportTimings(
        prefix: String,
        requestId: Int,
        socketCreatedAt: Long,
        openConnectionStarted: Long,
        ts1: Long,
        ts2: Long
    ) {
        requestTimingsMonitor.addEventAt(requestId, "connection_handler_${prefix}_create", socketCreatedAt)
        requestTimingsMonitor.addEventAt(
            requestId, "connection_handler_${prefix}_request", openConnectionStarted
        )
        requestTimingsMonitor.addEventAt(
            requestId, "connection_handler_${prefix}_request_info_parse_start", ts1
        )
        requestTimingsMonitor.addEventAt(
            requestId, "connection_handler_${prefix}_request_info_parse_complete", ts2
        )
    }
}
