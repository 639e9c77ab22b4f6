/*
 * Adapts channel.cancelConsumed into a function value that takes a cause and cancels the channel
 * with it.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

class CancelConsumedHandler(val channel: ReceiveChannel<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = channel.cancelConsumed(cause)
}
