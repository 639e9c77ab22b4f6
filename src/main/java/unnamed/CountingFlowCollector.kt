package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Counts every emitted value into the shared counter. */
class CountingFlowCollector<T>(private val counter: Ref.IntRef) : FlowCollector<T> {

    /**
     * The value itself is ignored, so an empty flow leaves the counter unchanged.
     */
    override suspend fun emit(value: T) {
        counter.element++
    }
}
