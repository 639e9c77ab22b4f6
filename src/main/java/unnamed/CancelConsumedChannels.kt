/*
 * Cancels every channel in an array with one cause, and tries all of them even when some throw.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

class CancelConsumedChannels(
    val channels: Array<ReceiveChannel<*>>
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        var unclosedExceptions: Throwable? = null
        channels.forEach {
            try {
                it.cancelConsumed(cause)
            } catch (e: Throwable) {
                // The first exception becomes the one thrown, and later ones are attached to it as
                // suppressed.
                unclosedExceptions?.addSuppressed(e) ?: run { unclosedExceptions = e }
            }
        }
        unclosedExceptions?.let { throw it }
    }
}
