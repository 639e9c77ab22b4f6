/*
 * Awaits the channel's next element, or returns null once the channel closes empty.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

suspend fun <E> ChannelFirstOrNullContinuation(channel: ReceiveChannel<E>): E? {
    val iterator = channel.iterator()
    return if (iterator.hasNext()) iterator.next() else null
}
