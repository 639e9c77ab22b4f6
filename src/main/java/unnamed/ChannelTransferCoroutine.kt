/*
 * Flattens a channel of channels into this producer, one inner channel at a time.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.toChannel

suspend fun <E, R> ProducerScope<R>.transferChannelItems(channel: ReceiveChannel<E>, transform: suspend (E) -> ReceiveChannel<R>) {
    for (item in channel) {
        // Each inner channel is drained fully before the next outer item is read.
        transform(item).toChannel(this)
    }
}
