package peer5.http

import dash.manifest.PlaylistManipulationConfig

/**
 * The SDK keeps its state in process-wide objects (SdkState, Logger2, ProxyMessages' tracker).
 * Tests call reset() before and after, so no test sees another's state, and tests of other parts
 * (which call Peer5Sdk.getPeer5StreamUrl) find the SDK not ready, as in the app.
 */
object SdkTestState {
    fun reset() {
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
        Logger2.errorCallback = null
        Logger2.breadcrumbCallback = null
        Logger2.debugEnabled = false
        Logger2.verbose = false
        Logger2.logLimit = 3
        ProxyMessages.eventTracker.providerFilter = ""
    }
}
