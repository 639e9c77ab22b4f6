/*
 * Sends transform(right, left) for each pair of values from the two channels; once left runs out,
 * the remaining right values are drained without sending, and right is cancelled when done.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume

suspend fun ProducerScope<Any?>.zipChannels(
    left: ReceiveChannel<Any?>,
    right: ReceiveChannel<Any?>,
    transform: (Any?, Any?) -> Any?
) {
    val leftIter = left.iterator()
    right.consume {
        for (r in right) {
            if (leftIter.hasNext()) {
                send(transform(r, leftIter.next()))
            }
        }
    }
}
