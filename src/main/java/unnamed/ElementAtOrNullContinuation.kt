/*
 * Holds the state of a suspended channel elementAtOrNull call: an index, a running count, the
 * channel, its iterator and the last resumed result. On resume, invokeSuspend stores that result,
 * flags the label and calls elementAtOrNull again with this continuation as the only meaningful
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelsKt
import kotlinx.coroutines.channels.ReceiveChannel

class ElementAtOrNullContinuation<E>(
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  @JvmField var index: Int = 0
  @JvmField var count: Int = 0
  @JvmField var channel: ReceiveChannel<*>? = null
  @JvmField var iterator: ChannelIterator<*>? = null
  @JvmField var result: Any? = null
  @JvmField var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // The sign bit makes the suspend function resume from this continuation's saved state.
    label = Integer.MIN_VALUE or label
    // Null and 0 are placeholders; with the flagged label the call works from this object's saved
    // fields.
    return ChannelsKt.elementAtOrNull(null, 0, this)
  }
}
