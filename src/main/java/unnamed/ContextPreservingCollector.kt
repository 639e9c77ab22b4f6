/*
 * Delivers each emitted value to the wrapped collector inside a fixed coroutine context. The
 * thread-context elements and the forwarding lambda are built once at construction, so each emit
 * only switches context and forwards the value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

class ContextPreservingCollector<T>(collector: FlowCollector<T>,
                                    val context: CoroutineContext) : FlowCollector<T> {
    val threadContext: Any
    val emitBlock: suspend (T) -> Unit

    init {
        threadContext = threadContextElements(context) // computed once, reused on every emit
        emitBlock = { value ->
            collector.emit(value) // forwards each value to the wrapped collector
        }
    }

    override suspend fun emit(value: T) {
        // The wrapped collector runs directly on the current thread under context and is not
        // dispatched elsewhere.
        withContextUndispatched(context, value, threadContext, emitBlock)
    }
}
