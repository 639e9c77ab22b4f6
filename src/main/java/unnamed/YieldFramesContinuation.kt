/*
 * Holds the suspended state of a sequence generator in DebugCoroutineInfoImpl that yields
 * coroutine stack frames. The current frame, owner and sequence scope are kept across suspensions,
 * and label marks the resume point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.sequences.SequenceScope
import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl

class YieldFramesContinuation(
    val info: DebugCoroutineInfoImpl,
    completion: Continuation<in YieldFramesContinuation>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var frame: CoroutineStackFrame? = null
    var owner: DebugCoroutineInfoImpl? = null
    var scope: SequenceScope<*>? = null
    var result: Any? = null
    var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks that the call is being resumed
        label = label.or(Int.MIN_VALUE)
        // The generator is re-entered with null arguments, so its state comes from this object's
        // fields.
        return DebugCoroutineInfoImpl.`_access$yieldFrames`(info, null, null, this)
    }
}
