/*
 * Fetches requestInfo.url with a GET over HttpURLConnection, opening the connection lazily on the
 * first read of headers or body. connect copies the request headers, applies 20 s timeouts and
 * rejects statuses outside 200 to 399. It then records the final URL after redirects and stores
 * the response headers in the shared CookieJar. Any error is kept and thrown again on every later
 * read instead of reconnecting.
 */
package peer5.http

import android.annotation.SuppressLint
import com.soltetia.sdk.Peer5Loader.Companion.StatusCodeException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.URI
import java.net.URL
import java.util.Locale

class NativeResponse(private val requestInfo: ConnectionHandler.RequestInfo, private val cookieManager: CookieJar) : StreamResponse {
    /**
     * Reports -1 whatever code the server returned.
     */
    override val statusCode: Int = -1
    private var connection: HttpURLConnection? = null
    /**
     * Stays -1, since nothing in this class assigns it.
     */
    override var contentLength: Long = -1
        private set
    private var error: Exception? = null
    private var url = requestInfo.url
    private var responseHeaders: Map<String?, List<String>>? = null

    override val mimeType: String
        get() {
            return url
        }

    override val isSuccessful: Boolean
        get() {
            return false
        }

    override val body: InputStream
        get() {
            // A stored error is thrown before any reconnect is tried.
            error?.let { throw it }

            if (error == null && connection == null) {
                connect()
            }

            error?.let { throw it }

            // This won't be null if no exception was thrown in connect
            return connection!!.inputStream
        }

    override fun close() {
        // Safe-call because close may come before any read has connected.
        connection?.disconnect()
    }

    @get:SuppressLint("DefaultLocale")
    override val headers: Map<String, String>
        get() {
            if (error == null && connection == null) {
                connect()
            }

            error?.let { throw it }

            val headers = responseHeaders ?: throw IOException("Didn't receive headers")

            val outputHeaders = HashMap<String, String>()
            // The null key holds the HTTP status line and is skipped.
            for (key in headers.keys) {
                if (key == null) {
                    continue
                }
                // Keys are lowercased, so names differing only in case overwrite each other.
                val outputKey = key.lowercase(Locale.getDefault())
                // Only the first value of each header is kept, so of two Set-Cookie values the
                // second is dropped.
                outputHeaders[outputKey] = headers.getValue(key)[0]
            }

            if (SdkState.debugLogging) {
                // Added only when debug logging is on.
                outputHeaders["X-P5-Debug"] = "0"
            }

            return outputHeaders
        }

    override val source: ConnectionHandler.RequestInfo
        get() {
            return requestInfo
        }

    fun connect() {
        var exc: Exception? = null
        try {
            val url = URL(requestInfo.url)
            this.connection = url.openConnection() as HttpURLConnection
            val connection = this.connection!!
            connection.connectTimeout = 20_000
            connection.readTimeout = 20_000

            for (key in requestInfo.headers.keys) {
                connection.setRequestProperty(key, requestInfo.headers.getValue(key))
            }

            connection.requestMethod = "GET"

            connection.connect()

            val statusCode = connection.responseCode

            // For example 302 passes, while 404 or 500 stores a StatusCodeException carrying that
            // code. The early return skips the catch and logging, so this stored error is not
            // overwritten.
            if (statusCode < 200 || statusCode >= 400) {
                error = StatusCodeException(IOException("Failed loading url${requestInfo.url}"), statusCode)
                return
            }

            // After redirects this is the URL that answered, and mimeType returns it from then on.
            this.url = connection.url.toString()

            val headerFields = connection.headerFields
            this.responseHeaders = headerFields

            if (headerFields == null) {
                return
            }

            // Cookies are stored under both the requested and the final URL, so later lookups for
            // either find them.
            cookieManager.cookieManager.put(URI(requestInfo.url), headerFields)
            if (this.url != requestInfo.url) {
                cookieManager.cookieManager.put(URI(this.url), headerFields)
            }
        } catch (ex: Exception) {
            exc = ex
        }

        // Runs on success too, leaving error null.
        this.error = exc

        // SocketException is a subtype of IOException; both are only logged, while any other
        // failure is captured.
        if (exc is SocketException || exc is IOException) {
            Logger.info("Error processing native connection: " + exc.message)
        } else if (exc?.message?.contains("No address associated with hostname") == true) {
            Logger.info("Error processing native connection: " + exc.message)
        } else if (exc != null) {
            capture("Native request unexpected error", exc)
        }
    }
}
