/*
 * Flattens a flow of flows: each inner flow passed to emit is fully collected into the downstream
 * collector before emit returns.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlowEmitAllCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Flow<T>> {

    suspend fun forwardAll(flow: Flow<T>) {
        downstream.emitAll(flow)
    }

    override suspend fun emit(value: Flow<T>) {
        forwardAll(value)
    }
}
