package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<T>.catchImpl(
    action: suspend FlowCollector<T>.(Throwable?) -> Unit,
    cause: Throwable?
) {
    try {
        action(cause)
    } catch (e: Throwable) {
        // Keep the original cause attached to the new failure
        if (cause != null && cause !== e) {
            e.addSuppressed(cause)
        }
        throw e
    }
}
