package peer5.http

/**
 * Read-only view of the SDK switches that UrlUtils consults.
 */
internal object Sdk {
    val debugLogging: Boolean
        get() = SdkState.debugLogging
}
