package peer5.http

import dash.manifest.PlaylistManipulationConfig

object SdkState {
    var enabled = false
    var counter = 0
    var debugLogging = false
    var sdkTag = HttpDefaults.userAgent
    @get:Synchronized @set:Synchronized
    var samplingRate = 0.0
    @get:Synchronized @set:Synchronized
    var filterConfig = PlaylistManipulationConfig.DEFAULT
    var keyPrefix = ""
    var errorTag: String? = null
    var tokenCapacity = 2
    var remainingTokens = tokenCapacity
    var customerId: String? = ""

    /**
     * The user agent the app set through Peer5Sdk.setUserAgent (kept in keyPrefix). Empty means
     * requests use defaultUserAgent.
     */
    var userAgent: String
        get() = keyPrefix
        set(value) {
            keyPrefix = value
        }

    /**
     * The user agent of the player's last request (kept in sdkTag), at first HttpDefaults.userAgent.
     */
    val defaultUserAgent: String
        get() = sdkTag

    /**
     * Base address of the local proxy server, such as http://127.0.0.1:41234 (kept in errorTag,
     * which HttpServer's start sets). Null until the server has started, which is also what
     * Peer5Sdk.isReady checks.
     */
    var localServerAddress: String?
        get() = errorTag
        set(value) {
            errorTag = value
        }

    @Synchronized
    fun consumeToken(): Boolean {
        if (remainingTokens > 0) {
            remainingTokens--
            return true
        }
        return false
    }

}
