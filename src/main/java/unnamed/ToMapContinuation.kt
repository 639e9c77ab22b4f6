/*
 * Holds the state of a suspended channel toMap call: the destination map, the channel, its
 * iterator, the last result and a label. invokeSuspend stores the resumed value, sets the label's
 * sign bit and calls ChannelsKt.toMap with this continuation, passing null for the other two
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelsKt
import kotlinx.coroutines.channels.ReceiveChannel

class ToMapContinuation<K, V, M : MutableMap<in K, in V>>(completion: Continuation<Any?>?) :
        ContinuationImpl(completion) {

    @JvmField var map: MutableMap<*, *>? = null
    @JvmField var channel: ReceiveChannel<*>? = null
    @JvmField var iterator: ChannelIterator<*>? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return ChannelsKt.toMap(null, null, this)
    }
}
