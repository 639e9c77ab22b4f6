/*
 * Enables debug logging, restores three playlist-digest logs, and tracks an activation event.
 */
package peer5.http

internal object DebugActivator : () -> Unit {
    override fun invoke() {
        SdkState.debugLogging = true
        SdkLogger.logLimit = 3
        ProxyMessages.instance.trackEvent("activateDebug", "")
    }
}
