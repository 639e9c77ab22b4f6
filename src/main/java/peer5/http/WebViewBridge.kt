/*
 * Carries HTTP requests from native code into a JavaScript client running in a WebView, and
 * carries the results back. WebViewInitializer stores the wrapper, installs its availability
 * handlers, registers JsInterface as "nativeBridge" and loads a page built from the peer5.html
 * asset. When the wrapper reports that it is available, PlaylistPoller checks the page once a
 * second until jsInterface says it is ready. It then stores the playlist configuration, sets ready
 * and fires onAvailable. After that, forwardRequest, reportUx and sendPlaylistData run quoted JS
 * calls, and the page replies through JsInterface into the lateinit listeners, all of which must
 * be assigned before the page calls them.
 */
package peer5.http

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import java.io.BufferedReader
import java.io.InputStreamReader
import java.math.BigInteger
import java.net.InetAddress
import java.nio.ByteOrder
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONObject

/**
 * customerId is put in place of the "<apikey>" placeholder of the loaded page. Reading any
 * listener below before it is assigned throws UninitializedPropertyAccessException.
 */
class WebViewBridge(private val customerId: String) {

    /**
     * Whether the bridge is ready to be used.
     */
    var ready: Boolean = false

    /**
     * Listener for the onInitError event,
     * called if the WebView failed to initialize.
     */
    lateinit var onInitError: (err: Throwable) -> Unit

    /**
     * Listener for the onAvailable event,
     * called when the bridge is ready to be used.
     */
    lateinit var onAvailable: () -> Unit


    /**
     * Listener for the onUnavailable event,
     * called when the WebView becomes unavailable.
     */
    lateinit var onUnavailable: () -> Unit

    /**
     * Listener for the onRequestHeaders event,
     * called when the bridge receives response headers for a request.
     */
    lateinit var onRequestHeaders: (reqId: Int, statusCode: Int, responseUrl: String, headers: Map<String, String>) -> Unit

    /**
     * Listener for the onRequestError event,
     * called when the bridge receives an error for a request.
     */
    lateinit var onRequestError: (reqId: Int, err: String) -> Unit

    /**
     * Listener for the onEvents event,
     * called when the bridge receives a new set of events for a request.
     */
    lateinit var onEvents: (reqId: Int, eventsJson: String) -> Unit

    /**
     * Listener for the onRequestHandled event,
     * called when the bridge is done handling a request.
     */
    lateinit var onRequestHandled: (reqId: Int) -> Unit

    /**
     * Starts with zero permits. Each JS callback in PlaylistPoller releases one permit, and each
     * poll loop acquires one, so no poll starts before the previous poll's result has come back.
     */
    private val readySignal = Semaphore(0)

    /**
     * Set by WebViewInitializer and cleared in destroy's finally block. The methods copy it to a
     * local first so that it cannot turn null during a call.
     */
    internal var webView: WebViewWrapper? = null
    /**
     * Holds the result of getPlaylistManipulationConfig, or "" when that result is null. It is
     * written before ready is set to true.
     */
    internal val playlistConfig: AtomicReference<String> = AtomicReference("")

    /**
     * Forward the request to the WebView.
     */
    fun forwardRequest(requestInfoStr: String, url: String, cookies: String?, userAgent: String?,
                       /** Callback for request forwarding errors */
                       onForwardError: (String) -> Unit
    ) {
        try {
            // Both "not available" and "not ready" throw NoSuchElementException, which the first
            // catch passes to onForwardError without logging or reporting.
            val localWebView = webView ?: throw NoSuchElementException("Webview is not available")
            if (!ready) {
                throw NoSuchElementException("Streamlet is not ready")
            }

            if (!userAgent.isNullOrEmpty()) {
                localWebView.setUserAgent(userAgent)
            }

            if (!cookies.isNullOrEmpty()) {
                // The cookie header is split on "; ", so "a=1; b=2" stores two cookies for url. A
                // header joined with ";" and no space stays a single entry.
                for (cookie in cookies.split("; ")) {
                    cookieManager.setCookie(url, cookie)
                }
            }

            // Quote the string as a JS string literal
            val array = JSONArray()
            array.put(requestInfoStr)
            // JSONArray encodes the text as a JSON string literal, and removing the brackets
            // leaves just that literal. For example, a"b becomes ["a\"b"] and then "a\"b", which
            // JS reads back as the same text.
            val stringifiedRequestInfo = array.toString().substring(1, array.toString().length - 1)
            localWebView.evaluateJS("jsInterface.get($stringifiedRequestInfo)") { res ->
                if (!res.isNullOrEmpty() && res != "true") {
                    onForwardError("jsInterface rejected")
                }
            }
        } catch (e: NoSuchElementException) {
            onForwardError("error ${e.message}")
        } catch (e: Throwable) {
            if (SdkState.debugLogging) {
                Log.e("Streamlet", "Error while forwarding request to webview\n${Log.getStackTraceString(e)}")
            }

            // The callback runs only while SdkLogger.debugEnabled is false, and the flag is held
            // true during the call, so an error raised inside it cannot invoke the callback again.
            val errorCallback = SdkLogger.errorCallback
            if (errorCallback != null && !SdkLogger.debugEnabled) {
                try {
                    SdkLogger.debugEnabled = true
                    errorCallback.invoke("Error while forwarding request to webview", e)
                } catch (callbackError: Throwable) {
                    if (SdkState.debugLogging) {
                        Log.e("Streamlet", "error in onCapturedException ${Log.getStackTraceString(callbackError)}")
                    }
                } finally {
                    SdkLogger.debugEnabled = false
                }
            }
            // These failures reach the caller after logging
            // and reporting.
            onForwardError("error ${e.message}")
        }
    }

    /**
     * The payload is dropped without notice if there is no WebView or the bridge is not ready yet.
     */
    fun reportUx(jsonPayload: String) {
        val localWebView = webView ?: return
        if (!ready) return

        val array = JSONArray()
        array.put(jsonPayload)
        val stringifiedPayload = array.toString().substring(1, array.toString().length - 1)
        localWebView.evaluateJS("jsInterface.reportUX($stringifiedPayload)", null)
    }

    /**
     * The page calls these methods through the "nativeBridge" name, on the WebView's JavaBridge
     * thread rather than the main thread. Each method calls the bridge's listeners directly.
     */
    class JsInterface(private val peer5WebView: WebViewBridge) {
        /*
        * Called from JS to report the events of a particular request
        */
        @JavascriptInterface
        fun reportEvents(requestId: Int, eventsJson: String) {
            // Events reach onEvents only while debug logging is on; otherwise they are dropped.
            if (SdkState.debugLogging) {
                peer5WebView.onEvents(requestId, eventsJson)
            }
        }

        /*
        * Called from JS with the response headers of a request.
        * */
        @JavascriptInterface
        fun reportRequestHeaders(requestId: Int, statusCode: Int, responseUrl: String, headersStr: String) {
            val headersJO = JSONObject(headersStr)
            val headers = HashMap<String, String>()
            for (key in headersJO.keys()) {
                val value = headersJO.get(key)
                // Only string values are kept. For example, {"a":"1","b":2} gives a map holding
                // just a.
                if (value is String) headers[key] = value
            }
            // The WebView's stored cookie for the response URL is added as the "cookie" header. It
            // replaces any "cookie" key the page sent.
            val cookie = peer5WebView.cookieManager.getCookie(responseUrl)
            if (!cookie.isNullOrEmpty()) {
                headers["cookie"] = cookie
            }

            peer5WebView.onRequestHeaders(requestId, statusCode, responseUrl, headers)
        }

        @JavascriptInterface
        fun reportRequestError(requestId: Int, err: String) {
            peer5WebView.onRequestError(requestId, err)
        }

        @JavascriptInterface
        fun reportRequestHandled(requestId: Int) {
            peer5WebView.onRequestHandled(requestId)
        }
    }

    /**
     * Unlike reportUx, this method does not check ready, so data can reach the page before the
     * poller marks the bridge ready.
     */
    fun sendPlaylistData(playlistDataString: String) {
        val localWebView = webView ?: return

        val array = JSONArray()
        array.put(playlistDataString)
        val stringifiedPlaylistDataString = array.toString().substring(1, array.toString().length - 1)

        localWebView.evaluateJS("jsInterface.playlistData($stringifiedPlaylistDataString)", null)
    }

    /**
     * Returns at once when webView is already null, so a second call does nothing.
     */
    fun destroy() {
        val localWebView = webView ?: return
        try {
            // Mark the bridge as not-ready
            ready = false

            // The wrapper's handlers become no-ops, so a later availability change no longer
            // starts a poller or calls destroy again.
            localWebView.onAvailable = {}
            localWebView.onUnavailable = {}

            if (localWebView.webView != null) {
                // The removal is posted to the wrapper's handler, so it is queued and may run
                // after destroy below.
                localWebView.handler.post(JavascriptInterfaceRemover(localWebView, "nativeBridge"))
            }

            localWebView.destroy()
        } catch (closeError: Throwable) {
            if (SdkState.debugLogging) {
                Log.e("Streamlet", "Error while closing webview\n${Log.getStackTraceString(closeError)}")
            }

            val errorCallback = SdkLogger.errorCallback
            if (errorCallback != null && !SdkLogger.debugEnabled) {
                try {
                    SdkLogger.debugEnabled = true
                    errorCallback.invoke("Error while closing webview", closeError)
                } catch (callbackError: Throwable) {
                    if (SdkState.debugLogging) {
                        Log.e("Streamlet", "error in onCapturedException ${Log.getStackTraceString(callbackError)}")
                    }
                } finally {
                    SdkLogger.debugEnabled = false
                }
            }
        } finally {
            // Runs even if teardown threw, so the bridge never keeps a destroyed wrapper.
            webView = null
        }
    }

    /**
     * Reads the whole asset line by line, ending every line with "\n", and then fills in the
     * placeholders.
     */
    private class HtmlLoader {
        fun buildHtml(context: Context, customerId: String): String {
            val inputStream = context.assets.open("peer5.html")
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line = bufferedReader.readLine()

            while (line != null) {
                stringBuilder.append(line).append("\n")
                line = bufferedReader.readLine()
            }
            bufferedReader.close()

            val baseHtml = stringBuilder.toString()
                .replace("<apikey>", customerId)
            // Any failure, such as a missing Wi-Fi service, puts "" in place of the address.
            val localIpAddress = try {
                val systemService = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
                val wifiManager = systemService as WifiManager
                val connectionInfo = wifiManager.connectionInfo
                val homeIpAddressInt = connectionInfo.ipAddress
                val litleEndianIpAddressInt = if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) Integer.reverseBytes(homeIpAddressInt) else homeIpAddressInt
                val bytes = BigInteger.valueOf(litleEndianIpAddressInt.toLong()).toByteArray()
                InetAddress.getByAddress(bytes).hostAddress ?: ""
            } catch (e: Throwable) {
                ""
            }
            return baseHtml
                .replace("<peer5-lip>", localIpAddress)
                .replace("<peer5sdkVersion>", "android-3.0.17")
                .replace("<peer5sdkUserAgent>", "Streamlet Android SDK (3.0.17)")
        }
    }

    /**
     * The process-wide cookie store, shared by forwardRequest and JsInterface.
     */
    private val cookieManager = CookieManager.getInstance()

    companion object {
        // A single stateless loader shared by every bridge.
        private val htmlLoader = HtmlLoader()
    }

    private class PlaylistPoller(private val bridge: WebViewBridge, private val webView: WebViewWrapper) : Runnable {
        override fun run() {
            // The count limits the loop to 1000 polls, at least 1000 seconds given the one-second
            // sleep. Warnings are logged when the remaining count reaches 240, 120, 60 and 10.
            var retry = 1000
            while (webView.pageLoaded && !bridge.ready) {
                if (retry-- <= 0) break
                if (retry == 10 || retry == 60 || retry == 120 || retry == 240) {
                    SdkLogger.warn("Streamlet waiting - ${retry}s")
                }
                // Every path through this callback releases readySignal, either after the
                // configuration has been stored or right away, so the acquire below can return.
                webView.evaluateJS("Boolean(window.jsInterface && window.jsInterface.isReady)") { res ->
                    if (res == "true" && !bridge.ready) {
                        SdkLogger.info("fetching playlist manipulation configuration")
                        webView.evaluateJS("window.jsInterface.getPlaylistManipulationConfig()") {
                            SdkLogger.info("playlist manipulation configuration: $it")
                            bridge.playlistConfig.set(it ?: "")
                            bridge.ready = true
                            bridge.onAvailable()
                            bridge.readySignal.release()
                        }
                    } else {
                        bridge.readySignal.release()
                    }
                }
                // Wait until the JS callback has run before polling again
                bridge.readySignal.acquire()
                Thread.sleep(1000)
            }
        }
    }

    internal class WebViewInitializer(private val bridge: WebViewBridge, private val webView: WebViewWrapper, private val appContext: Context) : Runnable {
        override fun run() {
            try {
                bridge.webView = webView

                // This handler can run more than once. Each time it runs while the bridge is not
                // ready, it starts a new poller thread.
                webView.onAvailable = onAvailable@{
                    // Start polling only if the bridge isn't ready yet
                    if (!bridge.ready) {
                        val localWebview = bridge.webView ?: return@onAvailable
                        Thread(PlaylistPoller(bridge, localWebview)).start()
                    }
                }

                // Marks the bridge not ready, tears it down, and only then notifies the app's
                // listener.
                webView.onUnavailable = {
                    bridge.ready = false
                    val unavailableCallback = bridge.onUnavailable
                    bridge.destroy()
                    unavailableCallback()
                }

                webView.initialize(appContext)

                val jBridge = JsInterface(bridge)

                // The interface is added before the page loads so that the page's scripts can see
                // "nativeBridge" when they start.
                val localWebView = webView.webView ?: throw NoSuchElementException("Webview is not available")
                localWebView.addJavascriptInterface(jBridge, "nativeBridge")

                val htmlStr = htmlLoader.buildHtml(appContext, bridge.customerId)

                val localWebViewInstance = webView.webView ?: throw Error("Webview doesn't exist")
                localWebViewInstance.loadDataWithBaseURL("file:///android_asset/", htmlStr, "text/html", "UTF-8", null)
            } catch (e: Throwable) {
                // Any failure, such as a missing asset, goes to onInitError. bridge.webView still
                // holds the wrapper set above.
                bridge.onInitError(e)
            }
        }
    }
}
