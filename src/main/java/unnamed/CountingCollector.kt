/*
 * Flow collector that counts the emitted values that pass the suspend predicate. It adds one to
 * the shared intRef for each match.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class CountingCollector<T>(val function: suspend (T) -> Boolean, val intRef: Ref.IntRef):
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (function(value)) {
            intRef.element+=1
        }
    }

}
