package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.StateFlowKt
import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot
import kotlinx.coroutines.suspendCancellableCoroutine

class StateFlowSlot : AbstractSharedFlowSlot<StateFlowImpl<*>>() {
    /**
     * A slot can be in three states:
     * - `null`: it is currently not used.
     * - `StateFlowKt.a`: it is allocated and no collector is waiting on it.
     * - `Continuation`: a collector is suspended on it.
     */
    @JvmField
    @Volatile
    var _state: Any? = null

    override fun allocateLocked(flow: StateFlowImpl<*>): Boolean {
        // Returns false while the slot is allocated or holds a parked continuation, so the caller
        // must try another slot.
        if (_state != null) return false // not free
        _state = StateFlowKt.a  // allocated
        return true
    }

    /**
     * Resetting to null makes the slot allocatable again, and the shared empty resume array is
     * returned.
     */
    override fun freeLocked(flow: StateFlowImpl<*>): Array<Continuation<Unit>?> {
        _state = null
        return AbstractSharedFlowKt.EMPTY_RESUMES
    }

    // Collector waits for next value
    suspend fun awaitSlot() {
        suspendCancellableCoroutine<Unit> { cont ->
            // park the continuation in the slot; if the state has already changed, continue at once
            if (stateUpdater.compareAndSet(this, StateFlowKt.a, cont)) return@suspendCancellableCoroutine
            // A failed compare-and-set means another writer already replaced the allocated state,
            // so suspending here could miss that change.
            cont.resume(Unit)
        }
    }

    companion object {
        /**
         * The updater finds the volatile field by its name, so renaming _state fails when this
         * class is initialised.
         */
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateFlowSlot::class.java, Any::class.java, "_state")
    }
}
