/*
 * Receives from the channel until an element equals any. Returns that element's index, or -1 if
 * none does.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.indexOf

suspend fun <E> indexOfContinuation(receiveChannel: ReceiveChannel<E>, any: E): Int = receiveChannel.indexOf(any)
