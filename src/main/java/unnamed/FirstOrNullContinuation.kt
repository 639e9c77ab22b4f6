/*
 * Returns the flow's first value, or null if the flow completes empty. Collection stops after that
 * value.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

suspend fun <T> firstOrNullcontinuation(flow: Flow<T>): T? {
    return flow.firstOrNull()
}
