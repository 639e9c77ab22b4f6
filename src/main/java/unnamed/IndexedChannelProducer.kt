/*
 * Sends each source-channel item onward wrapped with its zero-based arrival index, so the third
 * item gets index 2.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

class IndexedChannelProducer(private val channel: ReceiveChannel<Any?>) {

    suspend fun produce(producer: SendChannel<IndexedValue<Any?>>) {
        var index = 0
        for (item in channel)
            producer.send(IndexedValue<Any?>(index++, item))
    }
}
