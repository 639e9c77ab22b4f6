/*
 * Sets the shared flag to false, then forwards each value downstream unchanged.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ResetFlagCollector<T>(
        val mark: Ref.BooleanRef,
        val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        mark.element = false
        downstream.emit(value)
    }
}
