/*
 * Suspends until the flow completes, adds each value to destination, then returns it.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toCollection

public suspend fun <T, C : MutableCollection<in T>> Flow<T>.toCollectionContinuation(
    destination: C
): C = this.toCollection(destination)
