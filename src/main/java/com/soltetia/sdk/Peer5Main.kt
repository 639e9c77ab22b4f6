/*
 * Runs as an Android content provider that starts a local HTTP proxy and exchanges messages with a
 * separate provider process. On creation, unless the AutoInit meta-data is "false", startProvider
 * builds a thread pool, logging and error reporting, timing and playlist helpers, a RequestProxy
 * and an HttpServer that runs each accepted connection as a ConnectionHandler on the pool. The
 * other process talks back through insert: each ContentValues carries an eventName and a value
 * string, which ProxyMessages parses and which is routed to the request proxy, the timing recorder
 * or SdkState. Memory trim, configuration change and shutdown adjust that shared state, and the
 * initialized flag keeps startup from running twice.
 */
package com.soltetia.sdk

import android.content.ComponentCallbacks2
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.util.Log

import java.lang.ref.WeakReference
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import peer5.http.ConnectionHandler
import peer5.http.DebugActivator
import peer5.http.ErrorReporter
import peer5.http.HttpDefaults
import peer5.http.HttpServer
import peer5.http.SdkLogger
import peer5.http.NegativeRequestRef
import peer5.http.ProxyMessages
import peer5.http.RequestProxy
import peer5.http.SdkState

import app.playlist.FallbackPlaylistProcessor
import app.timing.RequestTimingsLogger
import app.timing.TimingRecorder
import dash.manifest.PlaylistManipulationConfig
import dash.manifest.SettingsProvider

class Peer5Main: ContentProvider() {
    /**
     * Assigned only in startProvider and null until then, so message handlers use safe calls and
     * do nothing before startup.
     */
    private var requestProxy: RequestProxy? = null
    private var proxyServer: HttpServer? = null

    private lateinit var playlistManipulatorFactory: FallbackPlaylistProcessor
    private lateinit var playlistManipulationController: SettingsProvider

    /**
     * These lateinit fields are assigned in startProvider; reading one earlier, for example on a
     * webViewRequestTimings insert before startup, throws, and insert's Throwable handler reports
     * it.
     */
    private lateinit var requestTimingsMonitor: TimingRecorder
    private lateinit var requestTimingsReporter: RequestTimingsLogger

    /**
     * Guards startProvider against a second run; shutdown clears it.
     */
    private var initialized = false

    /**
     * The provider serves no data: delete, update, query and getType return zero or null, and only
     * insert carries messages.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Always returns null; a message acts only through its side effects.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        try {
            if (values == null) return null
            // A missing or non-string eventName makes this cast throw, and the Throwable handler
            // reports it; a missing value becomes an empty string.
            val event = values.get("eventName") as String
            val data = values.get("value") as? String ?: ""
            if (SdkState.debugLogging) Log.v("Peer5", "Peer5Main: INSERT $uri -> $event = $data")
            when (event) {
                "manualInit" ->
                    if (initialized) {
                        SdkLogger.warnNative("Peer5Sdk: Called Peer5Sdk.init More than once.")
                    } else {
                        // startProvider is posted to the main looper, so manual init runs on the
                        // main thread, and the initialized check inside it still blocks a double
                        // start.
                        context?.let { Handler(it.mainLooper).post { startProvider() } }
                    }
                "responseHeaders" -> {
                    val x = ProxyMessages.instance.parseResponse(data)
                    requestProxy?.forwardHeaders(x.requestId, x.status, x.responseUrl, x.headers.toMutableMap())
                }
                "responseError" -> {
                    val x = ProxyMessages.instance.parseMessage(data)
                    requestProxy?.forwardError(x.requestId, x.msg)
                }
                "webViewRequestTimings" -> {
                    val x = ProxyMessages.instance.parseEvents(data)
                    requestTimingsMonitor.addEvents(x.requestId, x.events)
                }
                "providerUp" -> {
                    // providerUp enables the SDK with the delay config sent by the provider.
                    SdkState.filterConfig = ProxyMessages.instance.parseDelayConfig(data)
                    SdkState.enabled = true
                }
                "providerDown" -> {
                    // providerDown restores the default config and fails every request still
                    // waiting in the proxy.
                    SdkState.enabled = false
                    SdkState.filterConfig = PlaylistManipulationConfig.DEFAULT
                    requestProxy?.failAllRequests()
                }
                "requestHandler" -> {
                    // The message carries only a request id, and that request is timed out in the
                    // proxy.
                    val requestId = ProxyMessages.instance.parseRequestId(data).requestId
                    requestProxy?.timeoutRequest(requestId)
                }
                "eventException" ->
                    ErrorReporter.reportJsonError(data)
                "breadcrumb" ->
                    ErrorReporter.addBreadcrumbFromJson(data)
                else ->
                    SdkLogger.warnDebug("Received Unknown Event $event")
            }
        }
        catch (e: Peer5Loader.Companion.ProxyException) {
            // ProxyException is only logged at debug level; any other throwable goes to the error
            // reporter.
            SdkLogger.debug("ProxyException while processing msg from provider process ${e.message}")
        }
        catch (t: Throwable) {
            reportException("Error processing msg from provider process", t)
        }
        return null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (!HttpDefaults.enabled) return
        try {
            super.onConfigurationChanged(newConfig)
            context?.let {
                // Re-initializes ProxyMessages with the application context and gives the reporter
                // a weak context reference, so the reporter does not keep the context alive.
                ProxyMessages.instance.init(it.applicationContext)
                ErrorReporter.contextRef = WeakReference(it)
            }
            SdkLogger.debug("Peer5Provider onConfigurationChanged newConfig=$newConfig")
        }
        catch(t: Throwable) {
            reportException("Error while updating configuration", t)
        }
    }

    override fun onCreate(): Boolean {
        SdkLogger.debug("Initialization of Peer5 Provider started")
        context?.let {
            // Any failure to read the com.soltetia.AutoInit meta-data yields null, which counts as
            // auto-init on.
            val autoInitSetting = try {
                val appInfo = it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA)
                val value = appInfo.metaData?.get("com.soltetia.AutoInit")
                value?.toString()
            }
            catch (t: Throwable) {
                null
            }
            // Only the text "false" disables auto start; a boolean false meta-data value also
            // becomes "false" through toString.
            if (autoInitSetting != "false") {
                return startProvider()
            }
            // With auto init off, creation still succeeds, and startup waits for a manualInit
            // insert.
            return true
        }
        return false
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (HttpDefaults.enabled) SdkLogger.debug("Peer5Provider onLowMemory")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (!HttpDefaults.enabled) return
        try {
            // Every trim level is tracked to the provider process before the range check.
            ProxyMessages.instance.trackEvent("onTrimMemory", "$level")
            // Only levels strictly between RUNNING_LOW and UI_HIDDEN fail the pending requests
            if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) return
            // For example, TRIM_MEMORY_RUNNING_LOW is 10 and UI_HIDDEN is 20, so only level 15
            // (RUNNING_CRITICAL) gets past both checks.
            if (level <= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) return
            SdkLogger.debug("Peer5Provider onTrimMemory($level)")
            requestProxy?.failAllRequests()
        }
        catch(e: Exception) {
            reportException("Error in onTrimMemory", e)
        }
    }

    override fun query(uri: Uri, p: Array<String>?, s: String?, sa: Array<String>?, so: String?): Cursor? {
        return null
    }

    override fun shutdown() {
        super.shutdown()
        if (!HttpDefaults.enabled) return
        SdkLogger.debug("Peer5Provider shutdown")
        // The server socket is closed and its reference cleared only when it is still open.
        proxyServer?.let {
            it.serverSocket?.let { socket ->
                if (!socket.isClosed) {
                    socket.close()
                    it.serverSocket = null
                }
            }
        }
        // Clearing the flag lets a later manualInit run startProvider again.
        initialized = false
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    private fun startProvider(): Boolean {
        try {
            // Returns false without a context, when HttpDefaults disables the SDK, or when startup
            // already ran; the flag is set before any work is done.
            val notNullContext = context ?: return false
            if (!HttpDefaults.enabled || initialized) return false
            initialized = true

            // The pool keeps 4 core threads and grows to at most 100. The fair SynchronousQueue
            // holds no tasks, so a connection that arrives while 100 threads are busy is rejected
            // instead of queued. Idle extra threads end after 30 seconds.
            val threadPool = ThreadPoolExecutor(
                4, 100,
                30, TimeUnit.SECONDS,
                SynchronousQueue<Runnable>(true)
            )
            threadPool.prestartCoreThread()

            ProxyMessages.eventTracker.register("peer5.provider")
            ProxyMessages.instance.init(notNullContext)
            try {
                val appInfo = notNullContext.applicationInfo
                // Verbose logging is on only for debuggable builds. A failure here leaves
                // SdkLogger.verbose as it was.
                SdkLogger.verbose = (appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            } catch (ex: Throwable) {
                // ignore
            }
            ErrorReporter.initialize(notNullContext)
            // From here on, SdkLogger errors and breadcrumbs go to ErrorReporter, which is where
            // reportException ends up.
            SdkLogger.errorCallback = ExceptionLogger
            SdkLogger.breadcrumbCallback = LogMessageLogger

            requestTimingsMonitor = TimingRecorder()
            playlistManipulationController = SettingsProvider()
            // The playlist processor shares the settings provider and timing recorder that every
            // connection handler also receives.
            playlistManipulatorFactory = FallbackPlaylistProcessor(
                playlistManipulationController, requestTimingsMonitor
            )
            requestTimingsReporter = RequestTimingsLogger()

            val rp = RequestProxy(requestTimingsMonitor)
            requestProxy = rp
            // A request to forward is sent to the provider process as JSON, an unavailable webview
            // triggers a wakeUp event, and negative and positive JS results raise or reset the
            // shared counter.
            rp.onWebviewRequest = RequestSender
            rp.onWebviewUnavailable = WakeUpAction
            rp.onNegativeJSRequest = ::onNegativeRequest
            rp.onPositiveJSRequest = ResetNegativeCountAction

            val server = HttpServer()
            proxyServer = server
            // Once the server starts, its address becomes SdkState.errorTag.
            server.onStarted = SessionIdSetter(server)
            // Runs for each accepted socket and wires a new ConnectionHandler to the shared proxy,
            // timing and playlist objects.
            server.onConnection = {
                val ch = ConnectionHandler(it, rp, requestTimingsMonitor, requestTimingsReporter, playlistManipulatorFactory, playlistManipulationController)
                ch.onNegativeRequestEnding = NegativeRequestRef(this)
                ch.onDebugRequest = DebugActivator
                try {
                    threadPool.execute(ch)
                } catch(rejectedExecution: RejectedExecutionException) {
                    // Pool is saturated: answer with 429 and close the connection
                    try {
                        val closeStream = ch.socket.getOutputStream()
                        closeStream.write("HTTP/1.1 429 OK\r\nContent-Length: 0\r\n\r\n".toByteArray())
                        closeStream.close()
                    }
                    catch(t: Throwable) {
                        SdkLogger.debug("Error while rejecting a request ${t.message}")
                    }
                    finally {
                        // The socket is closed even when writing the 429 reply failed, and an
                        // error from close is swallowed.
                        runCatching { ch.socket.close() }
                    }
                }
            }
            server.start()

            // Sends one wakeUp event right after startup; Handler() uses the calling thread's
            // looper, and both onCreate and the posted manualInit run on the main thread.
            Handler().postDelayed(WakeUpRunnable, 1)

            initialized = true

            SdkLogger.debug("Initialization of Peer5 completed successfully")
        }
        catch (t: Throwable) {
            // Any failure is reported and returns false; initialized stays true, so a later
            // manualInit will not retry until shutdown clears it.
            reportException("Error initializing main provider", t)
            return false
        }
        return true
    }

    /**
     * Synchronized so that handler threads raise the shared counter one at a time. When the count
     * reaches 3, for example after three negatives with no positive in between, the SDK is
     * disabled and a resetProvider event is sent. This repeats for each further negative until
     * something resets the counter.
     */
    @Synchronized
    private fun onNegativeRequest() {
        if (++SdkState.counter >= 3) {
            SdkLogger.info("Too many negative requests - resetting webview")
            SdkState.enabled = false
            ProxyMessages.instance.trackEvent("resetProvider", "")
        }
    }

    companion object {
        /**
         * Counts a failed player request of a connection handler against main (see
         * onNegativeRequest).
         */
        fun recordNegativeFromHandler(main: Peer5Main) {
            main.onNegativeRequest()
        }

        /**
         * Reports an error through SdkLogger's error callback (ErrorReporter once the provider has
         * started); never throws.
         */
        fun reportException(message: String, error: Throwable) {
            SdkLogger.safeNotifyErrorReporter(message, error)
        }
    }

    /**
     * Posted once from startProvider; WakeUpAction sends the same event when the proxy finds the
     * webview unavailable.
     */
    private object WakeUpRunnable : Runnable {
        override fun run() {
            ProxyMessages.instance.trackEvent("wakeUp", "")
        }
    }

    private object WakeUpAction: () -> Unit {
        override fun invoke() {
            ProxyMessages.instance.trackEvent("wakeUp", "")
        }
    }

    /**
     * A positive JS request clears the count, so only consecutive negatives reach the limit.
     */
    private object ResetNegativeCountAction: () -> Unit {
        override fun invoke() {
            SdkState.counter = 0
        }
    }

    /**
     * This object and LogMessageLogger are installed as SdkLogger's callbacks in startProvider.
     */
    private object ExceptionLogger : (String, Throwable) -> Unit {
        override fun invoke(msg: String, err: Throwable) {
            ErrorReporter.reportError(msg, err)
        }
    }

    private object LogMessageLogger : (String, String) -> Unit {
        override fun invoke(msg: String, level: String) {
            ErrorReporter.addBreadcrumb(msg, level)
        }
    }

    /**
     * For example, request 7 is sent as a request event tagged "7", with a JSON body holding url,
     * requestId 7, responseAddress and headers. If the send fails, an Error is thrown to the
     * RequestProxy that invoked it.
     */
    private object RequestSender: (ConnectionHandler.RequestInfo, Int, String) -> Unit {
        override fun invoke(requestInfo: ConnectionHandler.RequestInfo, requestId: Int, responseAddress: String) {
            val json = JSONObject()
            json.put("url", requestInfo.url)
            json.put("requestId", requestId)
            json.put("responseAddress", responseAddress)
            json.put("headers", JSONObject(requestInfo.headers))
            if (!ProxyMessages.eventTracker.send("request", json.toString(), requestId.toString())) {
                throw Error("Failed sending to provider")
            }
        }
    }

    private class SessionIdSetter(private val h: HttpServer) : () -> Unit {
        override fun invoke() {
            // Runs as onStarted; a null address throws here.
            SdkState.errorTag = h.address!!
        }
    }
}
