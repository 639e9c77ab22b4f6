package peer5.http

import dash.manifest.PlaylistManipulationConfig

/**
 * The SDK keeps its state in process-wide objects (SdkState, SdkLogger, ProxyMessages' tracker).
 * Tests call reset() before and after, so no test sees another's state, and tests of other parts
 * (which call Peer5Sdk.getPeer5StreamUrl) find the SDK not ready until they start its proxy.
 */
object SdkTestState {
    fun reset() {
        // Proxies started by a test or by the app's Peer5Main: interrupted, so that their accept loop ends once the
        // socket is closed, and waited for, so that none sets the server address after this reset.
        Thread.getAllStackTraces().keys.filterIsInstance<HttpServer>().forEach {
            it.interrupt()
            it.serverSocket?.close()
            it.join(5_000)
            it.serverSocket?.close()
        }
        SdkState.enabled = false
        SdkState.counter = 0
        SdkState.debugLogging = false
        SdkState.sdkTag = HttpDefaults.userAgent
        SdkState.samplingRate = 0.0
        SdkState.filterConfig = PlaylistManipulationConfig.DEFAULT
        SdkState.keyPrefix = ""
        SdkState.errorTag = null
        SdkState.tokenCapacity = 2
        SdkState.remainingTokens = 2
        SdkState.customerId = ""
        SdkLogger.errorCallback = null
        SdkLogger.breadcrumbCallback = null
        SdkLogger.debugEnabled = false
        SdkLogger.verbose = false
        SdkLogger.logLimit = 3
        ProxyMessages.eventTracker.providerFilter = ""
    }
}
