/*
 * Wraps a flow so that collecting it checks for cancellation before each value. collect hands the
 * upstream flow an EnsureActiveCollector around the downstream collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.CancellableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancellableFlowWrapper<T>(val upstream: Flow<T>) : CancellableFlow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(EnsureActiveCollector(collector))
    }

    // Checks for cancellation before passing each value on
    class EnsureActiveCollector<T>(val collector: FlowCollector<T>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // This throws CancellationException once the collecting job is cancelled, even if
            // upstream never suspends.
            coroutineContext.ensureActive()
            collector.emit(value)
        }
    }
}
