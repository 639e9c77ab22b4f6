/*
 * Coroutine body that collects flow into a StateFlow and hands it over through deferred when the
 * first value arrives.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StateFlowLaunchBody(
    val flow: Flow<Any?>,
    val deferred: CompletableDeferred<StateFlow<Any?>>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val objectRef = Ref.ObjectRef<MutableStateFlow<Any?>?>()
            flow.collect(
                StateFlowCollector(
                    objectRef,
                    scope,
                    deferred
                )
            )
        } catch (e: Throwable) {
            // A failure reaches whoever awaits deferred instead of leaving it pending. It has no
            // effect once a value was delivered, and the rethrow still fails this coroutine.
            deferred.completeExceptionally(e)
            throw e
        }
    }
}
