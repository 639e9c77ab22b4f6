/*
 * Hosts a WebView-backed worker behind a ContentProvider whose only working entry point is insert:
 * each call carries an eventName and a value, and insert dispatches it to a WebViewBridge. Results
 * flow back out through ProxyMessages.instance.trackEvent, using the top-level callback values at
 * the end of the file. The lifecycle runs onCreate, then initializeProvider, which wires the
 * bridge callbacks, then startWebView. Failures, pauses, memory trims and resets go through
 * stopWebView or scheduleWebViewRetry, which re-run startWebView on the main looper. The companion
 * flags are shared by every instance in the process and gate which of these steps may run.
 */
package com.soltetia.sdk

import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView

import peer5.http.SdkLogger
import peer5.http.SdkLogger.safeNotifyErrorReporter
import peer5.http.WebViewBridge
import peer5.http.WebViewBridge.WebViewInitializer
import peer5.http.ProxyMessages
import peer5.http.SdkState
import peer5.http.UrlUtils
import peer5.http.WebViewWrapper
import peer5.http.DebugEnabler
import peer5.http.core.WebViewDebugActivator
import app.timing.RequestTimings
import app.timing.TimingEvent

import org.json.JSONObject

class Peer5Provider : ContentProvider() {

    /**
     * Stays null until initializeProvider runs; the insert handlers null-check it, so messages
     * that arrive before initialization are dropped without any report.
     */
    var webViewHost: WebViewBridge? = null
    /**
     * Taken when the instance is constructed; the online and paused log lines measure elapsed time
     * from here.
     */
    var startTimeMillis = System.currentTimeMillis();

    companion object {
        /**
         * Set before any setup work, so a call that throws part-way is never repeated, even
         * through a later wakeUp.
         */
        var initialized = false
        /**
         * When the AutoInit meta-data is "false", onCreate skips setup but leaves this true, so
         * the first wakeUp event performs the initialization instead.
         */
        var autoInitEnabled = true
        /**
         * Cleared by a failed initialization or by shutdown; once false, no WebView retry is
         * posted or run for the rest of the process.
         */
        var providerEnabled = true
        /**
         * True from the moment a retry is posted until it runs, so at most one retry is queued;
         * resetProvider and onTrimMemory also skip stopWebView while it is set.
         */
        var webViewRetryPending = false

        /**
         * The class initializer runs before any instance exists, so the suffix is applied before
         * this process can create its first WebView. Calling it after a WebView exists throws, and
         * the catch reports that instead of failing class loading.
         */
        init {
            val loader = WebViewBridge.Companion
            try {
                if (Build.VERSION.SDK_INT >= 28) {
                    WebView.setDataDirectorySuffix("p5")
                }
            } catch (e: Throwable) {
                safeNotifyErrorReporter("Error setting webview data dir suffix", e)
            }
        }
    }

    /**
     * Returns true only for the first successful run with a non-null context; later calls, a null
     * context and any thrown error all return false.
     */
    private fun initializeProvider(): Boolean {
        try {
            val context = this.context
            if (context != null && !initialized) {
                initialized = true
                ProxyMessages.eventTracker.processName = "peer5.main"
                ProxyMessages.instance.init(context)
                try {
                    // Debug logging follows the app's debuggable manifest flag; if the lookup
                    // throws, the previous setting is kept.
                    SdkLogger.debugEnabled = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                } catch (ignore: Throwable) {
                }
                SdkLogger.errorCallback = onCapturedException
                SdkLogger.breadcrumbCallback = onBreadcrumb

                val apiKey = UrlUtils.instance.readApiKey(context)

                // All callbacks are attached before startWebView, so events raised while the
                // WebView initializes reach them. Both an init error and an unavailable signal
                // lead to a retry after 60 seconds.
                webViewHost = WebViewBridge(apiKey).let {
                    it.onInitError = { err ->
                        safeNotifyErrorReporter("Failed initializing webview", err)
                        scheduleWebViewRetry()
                    }
                    it.onAvailable = {
                        SdkLogger.info("Peer5 online after ${System.currentTimeMillis() - startTimeMillis} ms")
                        ProxyMessages.instance.trackEvent("providerUp", it.playlistConfig.get()!!);
                    }
                    it.onUnavailable = {
                        SdkLogger.info("Peer5 paused after ${System.currentTimeMillis() - startTimeMillis} ms")
                        scheduleWebViewRetry()
                    }
                    it.onRequestHeaders = onRequestHeaders
                    it.onRequestError = { requestId, error ->
                        reportRequestError(requestId, error)
                    }
                    it.onEvents = ::onWebViewTimingEventsReported
                    it.onRequestHandled = onRequestHandled

                    it
                }
                startWebView(context)
                SdkLogger.debug("Initialization of Peer5 completed successfully")
                return true
            }
        } catch (e: Throwable) {
            // A failure here disables the provider for the whole process: scheduleWebViewRetry and
            // any queued retry become no-ops.
            providerEnabled = false
            safeNotifyErrorReporter("Error initializing provider process", e)
        }
        return false
    }

    /**
     * Returns false when DebugEnabler.enabled is off or there is no context; otherwise the result
     * depends on the AutoInit meta-data read below.
     */
    override fun onCreate(): Boolean {
        SdkLogger.debug("Initialization of Peer5 Provider started")

        context?.let {
            if (!DebugEnabler.enabled) {
                return@onCreate false
            }
            val autoInit: String? = try {
                val flags = PackageManager.GET_META_DATA
                val info = it.packageManager.getApplicationInfo(it.packageName, flags)
                info?.metaData?.get("com.soltetia.AutoInit")?.toString()
            } catch (ignored: Throwable) {
                null
            }
            // Any value other than the exact string "false" initializes. For example, absent
            // meta-data gives null, null != "false", so initializeProvider runs.
            if (autoInit != "false") {
                return initializeProvider()

            } else {
                autoInitEnabled = true
                return true
            }
        }
        return false
    }

    /**
     * Always tracks providerDown first, even when no retry is posted because one is pending or the
     * provider is disabled. The delay is 1 ms when immediate, otherwise 60000 ms.
     */
    private fun scheduleWebViewRetry(immediate: Boolean = false) {
        ProxyMessages.instance.trackEvent("providerDown", "");
        if (providerEnabled && !webViewRetryPending) {
            try {
                val context = this.context ?: return
                val handler = Handler(context.mainLooper)
                handler.postDelayed(
                    {
                        try {
                            // Cleared before restarting, so that when startWebView finds memory
                            // low it can queue the next retry.
                            webViewRetryPending = false
                            this.context?.let {
                                // Checked again because shutdown or a failed initialization may
                                // have happened during the wait.
                                if (providerEnabled) this.startWebView(it)
                            }
                        } catch (e: Throwable) {
                            safeNotifyErrorReporter("Webview recovery error", e)
                        }
                    },
                    if (immediate) 1L else 60000L
                )
                webViewRetryPending = true
            } catch (e: Throwable) {
                safeNotifyErrorReporter("Error while setting webview retry", e)
            }
        }
    }

    /**
     * Re-initializes ProxyMessages with the application context on every configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            if (!DebugEnabler.enabled) {
                return
            }
            super.onConfigurationChanged(newConfig)
            context?.let {
                ProxyMessages.instance.init(it.applicationContext)
            }
            SdkLogger.debug("Peer5Provider onConfigurationChanged newConfig=$newConfig")
        } catch (e: Throwable) {
            safeNotifyErrorReporter("Error while updating configuration", e)
        }
    }


    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun getType(uri: Uri) = null
    /**
     * Always returns null. The ContentValues must hold a String under eventName, or the cast
     * throws into the outer catch; a non-String value becomes "".
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {

        values ?: return null
        try {

            val eventName = values.get("eventName") as String
            val message = values.get("value").let {
                if (it is String) it else ""
            }
            val str = "Peer5Provider: INSERT $uri -> $eventName = $message"
            // Turned on at runtime by the activateDebug event.
            if (SdkState.debugLogging) {
                Log.v("Peer5", str)
            }


            when (eventName) {

                "request" -> {
                    // When the bridge is ready, the request goes out with its lowercase user-agent
                    // and cookie headers, each "" when absent. Forward failures are reported under
                    // the same requestId.
                    try {
                        webViewHost?.let { webViewHost ->
                            val req = ProxyMessages.instance.parseRequest(message)

                            // If Web View is not available we can cancel early
                            if (!webViewHost.ready) {
                                reportRequestError(req.requestId, "WV_NOT_UP")
                                return@let null
                            }

                            val userAgent = req.headers["user-agent"] ?: ""
                            val cookies = req.headers["cookie"] ?: ""

                            webViewHost.forwardRequest(
                                message, req.url, cookies, userAgent
                            ) { errMsg ->
                                reportRequestError(req.requestId, "forward error - $errMsg")
                            }

                        }
                    } catch (e: Throwable) {
                        // The requestId then comes from the first URI path segment: for example, a
                        // URI ending in /42 reports request 42. A non-numeric segment or the
                        // thrown Error falls through to the outer catch.
                        if (uri.pathSegments.size == 0) {
                            throw Error("Missing path segment")
                        }
                        val requestId = Integer.valueOf(uri.pathSegments[0])
                        reportRequestError(requestId, "Exception: ${e.message}")
                    }

                }
                "wakeUp" -> {
                    // Announces providerUp again when the bridge is ready, then performs
                    // initialization that was deferred by the AutoInit setting.
                    val webViewHost = this.webViewHost
                    SdkLogger.debug("Got wake up call from main provider")
                    if (webViewHost != null && webViewHost.ready) {
                        ProxyMessages.instance.trackEvent("providerUp", webViewHost.playlistConfig.get()!!);
                    }
                    if (!initialized && autoInitEnabled) {
                        initializeProvider()
                    }
                }
                "playlist" -> {
                    // Playlist data is dropped when the bridge is missing or not ready.
                    val webViewHost = this.webViewHost
                    if (webViewHost != null) {
                        if (webViewHost.ready) {
                            webViewHost.sendPlaylistData(message)
                        }
                    }
                }
                "reportUX" -> {
                    webViewHost?.reportUx(message)
                }
                "activateDebug" -> {
                    // The debug activator is posted to the main looper only when a WebView already
                    // exists.
                    SdkState.debugLogging = true
                    val wv = webViewHost
                    if (wv != null && wv.webView != null) {
                        Handler(Looper.getMainLooper()).post(WebViewDebugActivator.instance)
                    }
                }
                "resetProvider" -> {
                    // Marking the bridge not ready makes new requests fail fast with WV_NOT_UP;
                    // stopWebView(true) then restarts after 1 ms.
                    val webViewHost = this.webViewHost
                    if (webViewHost != null) {
                        webViewHost.ready = false
                    }
                    if (!webViewRetryPending) {
                        stopWebView(true)
                    }
                }
                "onTrimMemory" -> {
                    // The value must be a decimal integer; otherwise the outer catch reports the
                    // parse error.
                    this.onTrimMemory(Integer.valueOf(message))
                }
                else -> {
                    SdkLogger.debug("Received Unknown event $eventName")
                }
            }

        } catch (e: Throwable) {
            // Any failure while handling an event is reported here, and insert still returns null.
            safeNotifyErrorReporter("error processing message from main process", e)
        }

        return null
    }

    /**
     * Sends "events" as a JSON string rather than a nested object, with each event name mapped to
     * its timestamp; a repeated name keeps its last timestamp. For example, request 7 with events
     * a at 10 and b at 25 gives {"requestId":7,"events":"{\"a\":10,\"b\":25}"}.
     */
    private fun onWebViewTimingEventsReported(requestId: Int, events: String) {
        val t =
            RequestTimings(requestId, TimingEvent.parse(events))

        val timings = JSONObject()
        timings.put("requestId", t.requestId)
        timings.put("events", JSONObject().let {
            for (event in t.events) {
                it.put(event.name, event.timestamp)
            }
            it.toString()
        })

        ProxyMessages.instance.trackEvent("webViewRequestTimings", timings.toString());
    }


    /**
     * Sends responseError with the requestId and message; only the exact message WV_NOT_UP also
     * tracks providerDown.
     */
    private fun reportRequestError(requestId: Int, msg: String) {
        try {
            SdkLogger.debug("Reporting hard error for request $requestId  $msg")
            val cm = JSONObject()
            cm.put("requestId", requestId)
            cm.put("msg", msg)
            val str = cm.toString()
            ProxyMessages.instance.trackEvent("responseError", str)
            if (msg == "WV_NOT_UP") {
                ProxyMessages.instance.trackEvent("providerDown", "");
            }
        } catch (error: Throwable) {
            val message = "Failure reportRequestError"
            // If building or sending the report fails, the failure goes to the native warning log
            // and the error reporter instead.
            SdkLogger.warnNative(message)
            safeNotifyErrorReporter("failed reporting request error", error)
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    /**
     * Only logs; it does not stop the WebView.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        if (DebugEnabler.enabled) {
            SdkLogger.debug("Peer5Provider onLowMemory")
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (!DebugEnabler.enabled) {
            return
        }
        // Only levels strictly between TRIM_MEMORY_RUNNING_LOW (10) and TRIM_MEMORY_UI_HIDDEN (20)
        // get past these checks, so among the standard constants only TRIM_MEMORY_RUNNING_CRITICAL
        // (15) stops the WebView.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            return
        }
        if (level <= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            return
        }
        try {
            SdkLogger.debug("Peer5Provider onTrimMemory($level)")
            if (!webViewRetryPending) {
                // A non-immediate stop means the WebView is recreated after 60 seconds, if memory
                // allows by then.
                stopWebView(false)
            }
        } catch (e: Throwable) {
            safeNotifyErrorReporter("error in provider onTrimMemory", e)
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun shutdown() {
        super.shutdown()
        if (!DebugEnabler.enabled) {
            return
        }
        SdkLogger.debug("Peer5Provider shutdown")
        // Application terminating means no more calls to this provider, disable and dismiss webview
        providerEnabled = false
        stopWebView(false)

    }

    /**
     * Does nothing when the bridge was never created; otherwise it destroys the WebView and always
     * schedules a restart.
     */
    private fun stopWebView(immediate: Boolean) {
        webViewHost?.let {
            if (it.ready) {
                SdkLogger.info("Peer5 paused after ${System.currentTimeMillis() - startTimeMillis} ms")
            }

            it.destroy()
            scheduleWebViewRetry(immediate)
        }
    }

    /**
     * Does nothing when the bridge is null. Creation is deferred 60 seconds when the system
     * reports low memory or less than 300,000,000 bytes available. For example, an availMem of
     * 250,000,000 logs "freeMem? 250" and retries.
     */
    private fun startWebView(context: android.content.Context) {
        webViewHost?.let { webViewHost ->
            var memInfo: ActivityManager.MemoryInfo? = null
            try {
                memInfo = ActivityManager.MemoryInfo()
                val am =
                    context.getSystemService(android.content.Context.ACTIVITY_SERVICE) as ActivityManager
                am.getMemoryInfo(memInfo)
            } catch (e: Throwable) {
                SdkLogger.debug("Error while getting memory info ${Log.getStackTraceString(e)}")
            }
            memInfo?.let {
                if (it.lowMemory || it.availMem < 300_000_000) {
                    SdkLogger.debug("Not enough free memory - delay webview creation lowMem? ${it.lowMemory}  freeMem? ${it.availMem / 1_000_000}")
                    scheduleWebViewRetry()
                    return
                }
            }
            // Any previous WebView is destroyed before a new wrapper is created, and
            // initialization is posted to the wrapper's handler.
            webViewHost.destroy()
            val wrapper = WebViewWrapper()
            wrapper.handler.post(WebViewInitializer(webViewHost, wrapper, context))
        }
    }
}

/**
 * Installed as SdkLogger.errorCallback; reports the message, the error's message and its full
 * stack trace as an eventException event.
 */
val onCapturedException = fun(msg: String, err: Throwable) {
    ProxyMessages.instance.trackEvent("eventException", JSONObject().also {
        it.put("msg", msg)
        it.put("errorMsg", err.message)
        it.put("errorStack", Log.getStackTraceString(err))
    }.toString())
}
/**
 * Installed as SdkLogger.breadcrumbCallback; forwards each breadcrumb with its level.
 */
val onBreadcrumb = fun(msg: String, level: String) {

    ProxyMessages.instance.trackEvent("breadcrumb", JSONObject().also {
        it.put("msg", msg)
        it.put("level", level)
    }.toString())
}

/**
 * Assigned to the bridge's onRequestHeaders; reports status, final response URL and headers for
 * one request.
 */
val onRequestHeaders = fun(
    requestId: Int, responseCode: Int, url: String, headers: Map<String, String>
) {
    val responseHeaders = JSONObject()
    responseHeaders.put("requestId", requestId)
    responseHeaders.put("status", responseCode)
    responseHeaders.put("responseUrl", url)
    // One string value per header name (the bridge keeps only string values), so they arrive in
    // ProxyMessages.parseResponse, which drops anything else.
    responseHeaders.put("headers", JSONObject(headers))

    ProxyMessages.instance.trackEvent("responseHeaders", responseHeaders.toString())
}

/**
 * Assigned to the bridge's onRequestHandled; reports only the requestId, under the event name
 * requestHandler.
 */
val onRequestHandled = fun(
    requestId: Int
) {
    val requestHandler = JSONObject()
    requestHandler.put("requestId", requestId)

    ProxyMessages.instance.trackEvent("requestHandler", requestHandler.toString())
}
