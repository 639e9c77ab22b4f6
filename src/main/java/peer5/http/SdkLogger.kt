package peer5.http

import android.util.Log
import kotlin.math.min

internal object SdkLogger {

    var breadcrumbCallback: ((message: String, category: String) -> Unit)? = null

    /**
     * Stops a callback that logs from re-entering recordBreadcrumb. Messages logged during the
     * callback are dropped.
     */
    private var breadcrumbBusy = false;

    @JvmField
    var errorCallback: ((tag: String, err: Throwable) -> Unit)? = null

    /**
     * Limits playlist dumps. Each dump uses one, and DebugActivator resets the count to 3.
     */
    var logLimit = 3

    fun logPlaylistDigest(data: ByteArray) {
        if (logLimit <= 0) return

        logLimit--
        with(StringBuilder("Digested Playlist (first 2000 bytes):")) {
            appendLine()
            // Decodes at most 2000 bytes with the default charset. A multi-byte character cut at
            // the boundary decodes garbled.
            append(String(data.copyOfRange(0, min(2000, data.size))))
            appendLine()
            append("-----------------")
            appendLine()
            appendLine()
            debug(toString())
        }
    }

    var debugEnabled: Boolean = false
    var verbose: Boolean = false

    /**
     * The error callback under the name UrlUtils uses; the same value as errorCallback.
     */
    var onCapturedException: ((tag: String, err: Throwable) -> Unit)?
        get() = errorCallback
        set(value) {
            errorCallback = value
        }

    /**
     * Raised while the error callback runs, so an error inside it is not reported again; the same
     * flag as debugEnabled, which the other reporters use as this guard.
     */
    var isCapturingException: Boolean
        get() = debugEnabled
        set(value) {
            debugEnabled = value
        }

    /**
     * Reports an error to the error callback without ever throwing: the stack trace is logged when
     * debug logging is on, the callback is skipped while another report is in progress, and
     * failures of the callback itself are swallowed.
     */
    fun safeNotifyErrorReporter(message: String, error: Throwable) {
        if (SdkState.debugLogging) {
            Log.e("Peer5", "$message\n${Log.getStackTraceString(error)}")
        }
        val callback = errorCallback
        if (callback == null || isCapturingException) {
            return
        }
        try {
            isCapturingException = true
            callback(message, error)
        } catch (callbackError: Throwable) {
            if (SdkState.debugLogging) Log.e("Peer5", "error in onCapturedException ${Log.getStackTraceString(callbackError)}")
        } finally {
            isCapturingException = false
        }
    }

    fun info(message: String) {
        if (SdkState.debugLogging) {
            Log.i("Peer5", message);
        }
        recordBreadcrumb(message, "info")
    }

    fun warn(message: String) {
        if (verbose || SdkState.debugLogging) {
            Log.w("Peer5", message)
        }
        recordBreadcrumb(message, "warn")
    }

    /**
     * Logs regardless of the debug flags.
     */
    fun warnNative(message: String) {
        Log.w("Peer5", message)
        recordBreadcrumb(message, "warn")
    }

    fun warnDebug(message: String) {
        if (SdkState.debugLogging) {
            Log.w("Peer5", message)
        }
        recordBreadcrumb(message, "warn")
    }

    fun debug(message: String) {
        if (SdkState.debugLogging) {
            Log.d("Peer5", message);
        }
        recordBreadcrumb(message, "debug")
    }

    fun recordBreadcrumb(message: String, category: String) {
        val fn = breadcrumbCallback;
        if (fn == null || breadcrumbBusy) {
            return
        }

        try {
            breadcrumbBusy = true
            fn.invoke(message, category);
        } catch (err: Throwable) {
            // Callback errors are swallowed. The stack trace is logged only with debug logging on.
            if (SdkState.debugLogging) Log.e("Peer5", "error in onBreadcrumb ${Log.getStackTraceString(err)}");
        } finally {
            breadcrumbBusy = false
        }
    }
}
