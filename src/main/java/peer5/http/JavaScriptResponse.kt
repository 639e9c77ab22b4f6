/*
 * Holds a response whose headers and body are handed in from another thread. Readers of headers or
 * body block on a ConditionVariable until the matching one is opened. A timer started at
 * construction calls fail after 2000 ms unless scheduleTimeout replaces or cancels it first. fail
 * stores a WebviewException and opens both conditions, so every blocked reader wakes and throws.
 */
package peer5.http

import android.os.ConditionVariable
import com.soltetia.sdk.Peer5Loader.Companion.WebviewException
import java.io.IOException
import java.io.InputStream
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeoutException

class JavaScriptResponse(override val statusCode: Int, internal val requestInfo: ConnectionHandler.RequestInfo) : StreamResponse {
    override var contentLength: Long = 0
        internal set
    internal var url = requestInfo.url
    private var bodyStream: InputStream? = null
    private var responseHeaders: Map<String, String>? = null
    internal val headersReady = ConditionVariable()
    internal val bodyReady = ConditionVariable()
    /**
     * Opened by close; nothing in this class waits on it.
     */
    internal val endSignal = ConditionVariable()
    /**
     * Replaced on each reschedule because a cancelled java.util.Timer cannot schedule again.
     */
    private var timer = Timer()

    class TimeoutTask(private val action: () -> Unit) : TimerTask() {
        override fun run() {
            action()
        }
    }

    internal val timeoutAction: () -> Unit = {
        fail(TimeoutException("JavaScriptResponse didn't finish in time"))
    }

    init {
        scheduleTimeout(timeoutAction, 2000)
    }

    override val mimeType: String
        get() {
            return url
        }

    /**
     * Set by RequestProxy.forwardHeaders before it opens headersReady.
     */
    override var headers: Map<String, String>
        get() {
            // Waits with no limit of its own and relies on the timer or fail to open the condition
            // if headers never arrive.
            headersReady.block()
            error?.let {
                throw it
            }
            return responseHeaders ?: throw Exception("headers doesn't exist")
        }
        internal set(value) {
            responseHeaders = value
        }

    /**
     * Set by RequestProxy.forwardBody before it opens bodyReady.
     */
    override var body: InputStream
        get() {
            bodyReady.block()
            // The body being ready before any headers counts as an invalid state.
            if (responseHeaders == null) {
                throw Exception(IOException("Invalid state, headers null but body ready"))
            }
            error?.let {
                throw it
            }
            // A stored error takes precedence, so after fail every reader throws the same
            // WebviewException.
            return bodyStream ?: throw Exception("Body stream doesn't exist")
        }
        internal set(value) {
            bodyStream = value
        }

    override fun close() {
        endSignal.open()
    }

    override val source: ConnectionHandler.RequestInfo
        get() {
            return requestInfo
        }

    override val isSuccessful: Boolean
        get() {
            // Always false for this type.
            return false
        }

    internal var error: Throwable? = null

    fun fail(ex: Exception) {
        // Passing nulls cancels the pending timeout without scheduling a new one.
        scheduleTimeout(null, null)
        // Stored before the conditions open, so woken readers find the error.
        error = WebviewException(ex)
        headersReady.open()
        bodyReady.open()
    }

    /**
     * Each call drops any pending timeout, so calling with timeoutAction and 5000 restarts the
     * countdown at 5000 ms.
     */
    fun scheduleTimeout(action: (() -> Unit)?, delay: Long?) {
        timer.cancel()
        timer = Timer()
        if (action != null && delay != null) {
            timer.schedule(TimeoutTask(action), delay)
        }
    }
}
