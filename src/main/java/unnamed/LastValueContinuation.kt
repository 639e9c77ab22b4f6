package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.lastOrNull

/**
 * Collects the flow and returns only the last emitted value, or null if nothing was emitted.
 */
class LastValueContinuation<T>(private val flow: Flow<*>) {

    /**
     * Suspends until the flow completes. It also returns null when the last emitted value is
     * itself null.
     */
    suspend fun run(): Any? = flow.lastOrNull()
}
