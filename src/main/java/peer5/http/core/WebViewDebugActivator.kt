package peer5.http.core

import peer5.http.DebugEnabler

/**
 * Posted to the main looper when the provider process receives "activateDebug": turns on remote
 * debugging of the SDK's WebView (through DebugEnabler, which sets it for every WebView of the
 * process).
 */
class WebViewDebugActivator private constructor() : Runnable {
    override fun run() {
        DebugEnabler.instance.run()
    }

    companion object {
        @JvmField
        val instance = WebViewDebugActivator()
    }
}
