package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The identity check matters because adding a throwable to itself as suppressed throws.
 */
internal suspend fun <T> FlowCollector<T>.collectCatching(
    block: suspend FlowCollector<T>.(Throwable) -> Unit,
    cause: Throwable
) {
    try {
        block(cause)
    } catch (e: Throwable) {
        // Keep the original failure attached to the one thrown by the handler
        if (e !== cause) e.addSuppressed(cause)
        throw e
    }
}
