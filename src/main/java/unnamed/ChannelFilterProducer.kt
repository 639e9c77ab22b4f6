/*
 * Copies each source-channel item that the suspending predicate accepts into the given send
 * channel, in order, until the source closes.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

class ChannelFilterProducer(private val channel: ReceiveChannel<Any?>, private val predicate: suspend (Any?) -> Boolean) {
    suspend fun produce(producer: SendChannel<Any?>) {
        for (item in channel)
            if (predicate(item))
                producer.send(item)
    }
}
