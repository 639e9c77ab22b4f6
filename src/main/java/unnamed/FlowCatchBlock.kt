/*
 * Catch handler for a flow: an error the predicate accepts is replaced by emitting the fallback
 * value, and any other error is rethrown.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FlowCatchBlock(
    private val catchPredicate: (Throwable) -> Boolean,
    private val fallbackValue: Any?,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        throwable: Throwable,
    ) {
        if (catchPredicate(throwable)) collector.emit(fallbackValue)
        else throw throwable
    }
}
