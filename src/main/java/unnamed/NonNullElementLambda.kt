/*
 * Passes each element through unchanged, and fails with an IllegalArgumentException naming the
 * channel when an element is null.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

class NonNullElementLambda(private val channel: ReceiveChannel<*>) : suspend (Any?) -> Any {
    override suspend fun invoke(element: Any?): Any =
        element ?: throw IllegalArgumentException("null element found in $channel.")
}
