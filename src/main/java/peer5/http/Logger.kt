package peer5.http

/**
 * The logger of the proxy classes (HttpServer, NativeResponse, FallbackResponse). It writes
 * through SdkLogger, so the same debug flags and breadcrumb callback apply.
 */
internal object Logger {
    fun debug(message: String) = SdkLogger.debug(message)

    fun info(message: String) = SdkLogger.info(message)

    fun warnDebug(message: String) = SdkLogger.warnDebug(message)
}

/**
 * Reports an unexpected error: logged with debug logging on, and handed to SdkLogger's error
 * callback unless a report is already in progress.
 */
internal fun capture(message: String, error: Throwable) = SdkLogger.safeNotifyErrorReporter(message, error)
