/*
 * Re-emits source values but drops each one whose transform key areEquivalent judges equal to the
 * key of the last emitted value. The first value always passes, and a skipped value never replaces
 * the stored key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

public class DistinctUntilChangedFlow<T>(
    private val source: Flow<T>,
    @JvmField val transform: (T) -> Any?,
    @JvmField val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // NULL marks that no key has been seen yet
        var previous: Any? = NULL
        source.collect { value ->
            val current = transform(value)
            if (previous !== NULL && areEquivalent(previous, current))
                return@collect
            previous = current
            collector.emit(value)
        }
    }
}
