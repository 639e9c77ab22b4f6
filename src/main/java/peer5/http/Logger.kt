package peer5.http

/**
 * The logger of the proxy classes (HttpServer, NativeResponse, FallbackResponse). It writes
 * through Logger2, so the same debug flags and breadcrumb callback apply.
 */
internal object Logger {
    fun debug(message: String) = Logger2.debug(message)

    fun info(message: String) = Logger2.info(message)

    fun warnDebug(message: String) = Logger2.warnDebug(message)
}

/**
 * Reports an unexpected error: logged with debug logging on, and handed to Logger2's error
 * callback unless a report is already in progress.
 */
internal fun capture(message: String, error: Throwable) = Logger2.safeNotifyErrorReporter(message, error)
