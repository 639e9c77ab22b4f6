/*
 * Turns a suspending producer block into a channel-backed flow. When the flow is collected,
 * collectTo runs block with the producer scope, so values the block sends go into the channel the
 * collector reads. When operators such as buffer or flowOn fuse new context, capacity or overflow
 * settings, create rebuilds the flow around the same block. The default capacity -2 is
 * Channel.BUFFERED.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(InternalCoroutinesApi::class)
open class CallbackChannelFlow<T>(
    val block: suspend ProducerScope<in T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    overflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, overflow) {
    public override suspend fun collectTo(scope: ProducerScope<T>) {
        block(scope)
    }

    public override fun create(context: CoroutineContext, capacity: Int, overflow: BufferOverflow): ChannelFlow<T> {
        return CallbackChannelFlow(block, context, capacity, overflow)
    }

    final override fun toString(): String {
        return Helpers.newBuilder("block[").append(block).append("] -> ")
            .append(super.toString())
            .toString()
    }
}
