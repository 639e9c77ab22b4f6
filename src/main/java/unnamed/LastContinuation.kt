/*
 * Receives every element of the channel and returns the last one. It throws NoSuchElementException
 * if the channel closes empty.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.last

suspend fun <E> LastContinuation(receiveChannel: ReceiveChannel<E>): E {
    return receiveChannel.last()
}
