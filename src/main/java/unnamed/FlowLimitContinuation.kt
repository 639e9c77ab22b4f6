/*
 * Holds the state of a suspended flow limit operation: a collector, the last result and a label.
 * On resume it records the result, sets the label's sign bit and re-enters FlowKt__LimitKt.a with
 * this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.FlowKt__LimitKt

class FlowLimitContinuation<T>(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
  @JvmField var collector: FlowCollector<*>? = null
  @JvmField var result: Any? = null
  @JvmField var label: Int = 0

  public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
    this.result = result.value
    label = label or Int.MIN_VALUE
    return FlowKt__LimitKt.a(null, null, this);
  }
}
