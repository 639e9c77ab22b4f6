/*
 * Suspends until the channel closes and returns its last element, or null if it delivered none.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.lastOrNull

suspend fun <E> LastOrNullContinuation(receiveChannel: ReceiveChannel<E>): E? {
    return receiveChannel.lastOrNull()
}
