/*
 * Collects an upstream flow into a MutableStateFlow that is created from the flow's first value
 * and kept in ref between emissions. That first emit completes deferred with a read-only view tied
 * to the scope's Job, and each later emit only overwrites the value.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.job

class StateFlowCollector<T>(
    val ref: Ref.ObjectRef<MutableStateFlow<T>?>,
    val scope: CoroutineScope,
    val deferred: CompletableDeferred<StateFlow<T>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val objectRef = ref
        val instance = objectRef.element
        // Equal successive values are conflated by the state flow and not delivered again.
        if (instance != null) {
            instance.value = value
        } else {
            // First value: create the state flow and publish a read-only view of it
            val created = MutableStateFlow(value)
            deferred.complete(
                ReadOnlyStateFlowView(
                    created,
                    scope.coroutineContext.job
                )
            )
            objectRef.element = created
        }
    }
}
