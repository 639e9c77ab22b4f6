/*
 * Carries the state of a suspended lastIndexOf over a ReceiveChannel: two Int refs, the channel
 * and its iterator, the latest result and a label.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.lastIndexOf

internal class LastIndexOfContinuation<E>(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var savedState: Any? = null
    var lowerRef: Ref.IntRef? = null
    var upperRef: Ref.IntRef? = null
    var receiveChannel: ReceiveChannel<E>? = null
    var channelIterator: ChannelIterator<E>? = null
    var result: Any? = null
    var label: Int = 0
    /**
     * Stores the resumed value and sets label's top bit while keeping its low bits, so 1 becomes
     * Int.MIN_VALUE + 1, then re-enters lastIndexOf with this object and returns its result.
     */
    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return lastIndexOf(
            null as ReceiveChannel<Any?>?,
            null as Any?,
            this as Continuation<Any?>?
        )
    }
}
