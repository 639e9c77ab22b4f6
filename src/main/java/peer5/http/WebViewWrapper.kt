/*
 * Manages one WebView used to run JavaScript from other threads. initialize builds the view,
 * either directly or through a reflective provider setup for system uids, configures it, and
 * installs clients that call onAvailable once the first page finishes or onUnavailable when the
 * view is lost. JS evaluation and user-agent changes are posted to a main-looper Handler and read
 * the webView field only when they run, so they see null after destroy. destroy clears the field
 * first, then closes the view on the main thread, blocking a background caller for up to one
 * second.
 */
package peer5.http

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.ConditionVariable
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.NoSuchElementException
import unnamed.MiscUtils

/**
 * Thin wrapper/helper for WebView
 * -Easy to init/destroy (work is posted to a main-thread Handler)
 * -Provide an easy way to evaluate JS code
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class WebViewWrapper()
{
    companion object {
        /**
         * Shared by every wrapper instance; the factory keeps no state of its own.
         */
        val factory = ReflectiveWebViewFactory()
    }

    /**
     * Every WebView call is funneled through this main-looper handler, since WebView must be used
     * on that thread.
     */
    internal val handler = Handler(Looper.getMainLooper())
    // A plain field: JavascriptInterfaceRemover.java reads it directly.
    @JvmField
    internal var webView : WebView? = null

    /**
     * Makes onAvailable fire at most once per initialize; it is reset in initialize and whenever
     * the view is lost.
     */
    internal var pageLoaded = false
    /**
     * Both callbacks are lateinit, so they must be assigned before the clients fire, or reading
     * them throws UninitializedPropertyAccessException.
     */
    internal lateinit var onAvailable: () -> Unit
    internal lateinit var onUnavailable: () -> Unit

    /**
     * Initialize and configure the webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initialize(context: Context) {
        SdkLogger.debug("WebViewWrapper init enter with uid:${Process.myUid()}")

        // Called off the main thread, this re-initialization may block for up to a second while
        // the old view closes.
        if (webView != null){
            // There was a webview, lets destroy it before recreating a new one
            SdkLogger.warnDebug("WebViewWrapper already initialised, destroy previous instance")
            destroy()
        }
        pageLoaded = false

        // Uids below FIRST_APPLICATION_UID are system processes, where Android refuses a
        // plain WebView, so they go straight to the reflective factory.
        val isSystemUser = Process.myUid() < Process.FIRST_APPLICATION_UID

        // A non-system uid tries the plain constructor first and falls back to the reflective
        // factory; a system uid uses only the factory and rethrows its failure unchanged.
        val webView = try
        {
            if (isSystemUser) {
                factory.createWebView(context)
            } else {
                WebView(context)
            }
        } catch (t: Throwable) {
            SdkLogger.debug("Acme first WebView Creation Failed with error $t")
            if (isSystemUser) throw t else {
                try {
                    // retry through the reflective factory
                    factory.createWebView(context)
                }catch (t: Throwable) {
                    // Reflection failures are wrapped in a RuntimeException; any other throwable
                    // from the fallback propagates as is.
                    if (t is ReflectiveOperationException) {
                        SdkLogger.debug("Acme Web View Creation Failed with error $t")
                        throw RuntimeException("Unable to initialize WebView", t)
                    } else {
                        throw t
                    }
                }
            }
        }
        // The field is set before configuration, so if a setting below throws, the half-configured
        // view is still reachable and destroy can close it.
        this.webView = webView

        // Nothing is cached, and file URLs may load, but their scripts may not read other file
        // URLs or other origins.
        webView.settings.apply {
            cacheMode = WebSettings.LOAD_NO_CACHE
            setAppCacheEnabled(false)
            domStorageEnabled = true
            allowFileAccessFromFileURLs = false
            allowFileAccess = true
            allowContentAccess = true
            allowUniversalAccessFromFileURLs = false
        }

        // start fresh
        webView.clearHistory()
        webView.clearCache(true)

        // Add JS
        webView.settings.javaScriptEnabled = true

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(webView, true)

        webView.webChromeClient = ConsoleLogClient()

        // Register for notification when page is loaded
        webView.webViewClient = object : WebViewClient() {
            // onPageFinished can run for every later load or redirect; the pageLoaded check keeps
            // onAvailable to the first one, and its exceptions are logged rather than passed to
            // WebView.
            override fun onPageFinished(view: WebView, url: String) {
                try {
                    super.onPageFinished(view, url)
                    if (!pageLoaded) {
                        pageLoaded = true
                        onAvailable()
                    }
                } catch (t : Throwable) {
                    MiscUtils.logException("Got to exception in onPageFinished, shouldn't happen", t)
                }
            }

            // This runs on the main thread, so destroy closes the view synchronously here.
            // Returning true tells WebView the loss was handled; didCrash is only read on API 26
            // and above.
            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    SdkLogger.warnDebug(Log.getStackTraceString(Exception("Chrome Gone: ${detail.didCrash()}")))
                }
                // Register that the WebView is gone
                destroy()
                pageLoaded = false
                onUnavailable()
                return true // prevent broke webview from throwing an exception to the app
            }

            override fun onSafeBrowsingHit(
                view: WebView,
                request: WebResourceRequest,
                threatType: Int,
                callback: SafeBrowsingResponse
            ) {
                // backToSafety exists only from API 27; on older levels the view is simply
                // destroyed and onUnavailable is called.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    callback.backToSafety(true) // Graceful recovery
                }

                // something could have gone wrong, let's destroy the webview
                destroy()
                pageLoaded = false
                onUnavailable()
            }
        }

        SdkLogger.debug("WebViewWrapper initializeAcmeWeb leave")
    }

    /**
     * Evaluate JS code with callback
     */
    fun evaluateJS(jsStr: String, callback: ((String?) -> Unit)?) {
        // Only an exception thrown while posting reaches this catch, and it yields a null
        // callback; normally the callback runs later on the main thread.
        try {
            // Run on UI thread
            handler.post(JsEvaluator(this, callback, jsStr))
        } catch (t: Throwable) {
            MiscUtils.logException("error in evaluateJS", t)
            callback?.invoke(null)
        }
    }

    /**
     * Set the user agent of the webview on the UI thread
     */
    fun setUserAgent(userAgent: String) {
        // The check happens at call time, but the posted block re-reads the field, so a destroy in
        // between makes it a no-op.
        if (webView == null) throw NoSuchElementException("Webview is not available")
        handler.post(object : Runnable {
            override fun run() {
                webView?.settings?.userAgentString = userAgent
            }
        })
    }

    /**
     * Destroy our internal webview
     */
    fun destroy() {
        // The field is cleared before closing, so any JsEvaluator still queued sees null and
        // reports null instead of using a dying view.
        val webView = this.webView
        if (webView != null)
        {
            this.webView = null

            val condition = ConditionVariable()
            // On the main thread the closer runs inline, because posting it and then blocking
            // would hold the very thread it needs and wait out the full timeout.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                WebViewCloser(webView, condition).run()
                return
            }
            // block returns when the closer opens the condition or after one second; after a
            // timeout the close may still run later.
            handler.post(WebViewCloser(webView, condition))
            try {
                // Wait up to a second for the webview to be closed
                condition.block(1_000)
            }
            catch (t: Throwable) {
            }
        }
    }

    /**
     * Builds a WebViewDelegate, creates the provider class returned by
     * WebViewFactory.getProviderClass with it, and stores it in the static sProviderInstance
     * field, so the following WebView(context) finds a provider already set.
     */
    class ReflectiveWebViewFactory {
        /**
         * Used for web views created in system users, and as a fallback
         */
        @SuppressLint("DiscouragedPrivateApi")
        fun createWebView(context: Context): WebView {
            val webViewFactoryClass =
                    Class.forName("android.webkit.WebViewFactory")
            val webViewDelegateClass =
                    Class.forName("android.webkit.WebViewDelegate")
            val getProviderClassMethod = webViewFactoryClass.getDeclaredMethod("getProviderClass")
            getProviderClassMethod.isAccessible = true
            val factoryProviderClass = getProviderClassMethod.invoke(webViewFactoryClass) as Class<*>

            val providerInstance: Any

            // Disk reads are permitted while the provider is built, and the previous thread policy
            // is restored in finally even if reflection throws.
            val previousPolicy = StrictMode.allowThreadDiskReads()
            try {
                val delegateConstructor = webViewDelegateClass.getDeclaredConstructor()
                delegateConstructor.isAccessible = true
                val webViewDelegate = delegateConstructor.newInstance()
                providerInstance =
                        factoryProviderClass.getConstructor(webViewDelegateClass).newInstance(webViewDelegate)
                val sProviderInstanceField = webViewFactoryClass.getDeclaredField("sProviderInstance")
                sProviderInstanceField.isAccessible = true
                // The field is static, so the receiver is null and the provider applies to every
                // later WebView in the process.
                sProviderInstanceField.set(null, providerInstance)
                sProviderInstanceField.isAccessible = false
            } finally {
                StrictMode.setThreadPolicy(previousPolicy)
            }

            return WebView(context)
        }
    }

    /**
     * Disabling JS and loading a blank page stops page work before destroy; open runs in finally,
     * so a waiting destroy call is released even when closing throws.
     */
    class WebViewCloser(private val webView: WebView, private val variable: ConditionVariable) : Runnable {
        override fun run() {
            try {
                webView.settings.javaScriptEnabled = false
                webView.loadUrl("about:blank")
            } catch (t: Throwable) {
                SdkLogger.info("Error while closing WV ${t.message}")
            } finally {
                try {
                    webView.destroy()
                } catch (t: Throwable) {
                }
                variable.open()
            }
        }
    }

    /**
     * Runs on the main thread and reads wrapper.webView only then, so a view destroyed after
     * posting produces a null result.
     */
    class JsEvaluator(private val wrapper: WebViewWrapper, private val callback: ((String?) -> Unit)?, private val jsStr: String) : Runnable {
        override fun run() {
            val webView = wrapper.webView
            if (webView == null) {
                callback?.invoke(null)
                return
            }

            webView.evaluateJavascript(jsStr, JsResultCallback(this))
        }

        /**
         * Forwards the result as evaluateJavascript encodes it, as JSON: "1+1" yields the text 2,
         * and 'a' yields "a" including the quotes.
         */
        class JsResultCallback(private val evaluator: JsEvaluator) : ValueCallback<String>
        {
            override fun onReceiveValue(value: String?) {
                evaluator.callback?.invoke(value)
            }
        }
    }

    class ConsoleLogClient : WebChromeClient() {
        /**
         * Returning true marks the message as handled, so only this debug log records it.
         */
        override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
            SdkLogger.debug("Console message: ${cm.message()}")
            return true
        }
    }
}
