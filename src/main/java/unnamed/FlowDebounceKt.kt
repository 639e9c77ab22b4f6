@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.DONE
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.scopedFlow
import kotlinx.coroutines.selects.select

/**
 * Returns a flow that mirrors the original flow, but filters out values
 * that are followed by newer values within the timeout that [timeoutMillis]
 * returns for each value. The latest value is always emitted.
 *
 * A timeout of zero emits the value at once; a negative timeout throws
 * [IllegalArgumentException].
 *
 * Note that the resulting flow does not emit anything as long as the original flow emits
 * items faster than the timeouts of its values.
 */
@ExperimentalCoroutinesApi
fun <T> Flow<T>.debounce(timeoutMillis: (T) -> Long): Flow<T> {
    return scopedFlow { downstream ->
        // Null values travel through the channel as NULL
        val values = produce<Any> {
            // Values go through a channel so select can race the next value against the pending
            // value's timeout.
            collect { value -> send(value ?: NULL) }
        }
        // Pending value: null when there is none, DONE once the upstream has completed
        var lastValue: Any? = null
        while (true) {
            if (lastValue === DONE) {
                return@scopedFlow
            }
            var delay = 0L
            if (lastValue != null) {
                // The timeout is recomputed on every pass for whatever value is pending, so a
                // newer value restarts the wait with its own timeout.
                delay = timeoutMillis(unwrap(lastValue))
                require(delay >= 0) { "Debounce timeout should not be negative" }
                // Avoid waiting when delay = 0
                if (delay == 0L) {
                    downstream.emit(unwrap(lastValue))
                    lastValue = null
                }
            }
            select<Unit> {
                // With nothing pending, no timeout is registered and select waits only for the
                // next value.
                if (lastValue != null) {
                    onTimeout(delay) {
                        downstream.emit(unwrap(lastValue))
                        lastValue = null
                    }
                }

                values.onReceiveCatching { value ->
                    if (value.isSuccess) {
                        // A newer value replaces the pending one, which is dropped without being
                        // emitted.
                        lastValue = value.getOrThrow()
                    } else {
                        // Rethrow the upstream failure; on normal completion emit the pending value
                        value.exceptionOrNull()?.let { throw it }
                        if (lastValue != null) {
                            downstream.emit(unwrap(lastValue))
                        }
                        // DONE makes the loop return on its next pass.
                        lastValue = DONE
                    }
                }
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> unwrap(value: Any?): T {
    // Maps the NULL marker back to null; the cast is unchecked, so a wrong T surfaces only at use.
    return (if (value === NULL) null else value) as T
}
