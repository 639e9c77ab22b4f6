/*
 * Drains a channel into a flow collector, emitting each received value until it closes and
 * rethrowing any close cause; when consume is set, the channel is cancelled on exit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ensureActive

// Uses the coroutines library's internal helpers, hence the suppression above.
suspend fun <T> FlowCollector<T>.emitChannel(
    channel: ReceiveChannel<T>,
    consume: Boolean
) {
    ensureActive()
    var thrown: Throwable? = null
    try {
        while (true) {
            val result = channel.receiveCatching()
            if (result.isClosed) {
                // A close with a cause rethrows it, while a normal close just ends the loop.
                result.exceptionOrNull()?.let { throw it }
                break
            }
            emit(result.getOrThrow())
        }
    } catch (e: Throwable) {
        thrown = e
        throw e
    } finally {
        // The cause is null after a normal close, or the exception recorded in the catch.
        if (consume) channel.cancelConsumed(thrown)
    }
}
