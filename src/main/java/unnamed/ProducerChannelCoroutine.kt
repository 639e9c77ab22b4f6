/*
 * Runs a producer coroutine tied to a channel: finishing the coroutine closes the channel, and
 * cancelling it closes the channel with the cause.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.handleCoroutineException

class ProducerChannelCoroutine<E>(
    parentContext: CoroutineContext,
    channel: Channel<E>
) : ChannelCoroutine<E>(parentContext, channel, true, true), ProducerScope<E> {
    /**
     * Both parents declare isActive, so this override resolves the clash by using the coroutine's
     * own state.
     */
    override val isActive: Boolean
        get() = super.isActive

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // If the channel was already closed and no one handled the cause, it is reported through
        // the context's exception handler so it is not lost.
        if (!_channel.close(cause) && !handled) handleCoroutineException(context, cause)
    }

    override fun onCompleted(value: Unit) {
        // A normal close lets consumers iterating the channel finish their loops.
        _channel.close()
    }
}
