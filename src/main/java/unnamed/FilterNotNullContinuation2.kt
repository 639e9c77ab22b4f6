/*
 * Holds the suspended state of a filterNotNullTo call, which copies non-null elements from a
 * receive channel to a send channel. invokeSuspend stores the resumed result, marks the state and
 * re-enters that function with this continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelsKt
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

class FilterNotNullContinuation2<E, C : SendChannel<in E>>(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var sendChannel: SendChannel<E>? = null
    var iterator: ChannelIterator<E>? = null
    var receiveChannel: ReceiveChannel<E>? = null
    var result: Any? = null
    var stateBits = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the resumed function to continue from its saved point rather than
        // start over.
        stateBits = stateBits or Int.MIN_VALUE
        return ChannelsKt.filterNotNullTo(
            null,
            null,
            this
        )
    }

}
