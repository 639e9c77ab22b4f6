package peer5.http

import dash.manifest.PlaylistManipulationConfig

object SdkState {
    var enabled = false
    var counter = 0
    var debugLogging = false
    var sdkTag = HttpDefaults.instance.userAgent
    @get:Synchronized @set:Synchronized
    var samplingRate = 0.0
    @get:Synchronized @set:Synchronized
    var filterConfig = PlaylistManipulationConfig.DEFAULT
    var keyPrefix = ""
    var errorTag: String? = null
    var tokenCapacity = 2
    var remainingTokens = tokenCapacity
    var customerId: String? = ""
    @Synchronized
    fun consumeToken(): Boolean {
        if (remainingTokens > 0) {
            remainingTokens--
            return true
        }
        return false
    }

}
