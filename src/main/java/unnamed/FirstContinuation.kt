/*
 * Suspends until a flow value matches the predicate and returns it. If the flow completes without
 * a match, it throws NoSuchElementException.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend fun <T> firstContinuation(flow: Flow<T>, function: suspend (T)-> Boolean): T = flow.first(function)
