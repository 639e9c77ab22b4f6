/*
 * Increments the shared IntRef on each emit; with limit 3, emits one and two go straight
 * downstream, while the third goes to FlowKt__LimitKt.a.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.FlowKt__LimitKt
import kotlin.jvm.internal.Ref

class LimitingCollector<T>(private val count: Ref.IntRef, private val limit: Int, private val
downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (++count.element < limit) downstream.emit(value) else FlowKt__LimitKt.a(downstream, value)
    }
}
