/*
 * A suspend lambda that applies a three-argument transform to the first two values of an args
 * array and emits the outcome to a flow collector. invoke builds a fresh instance per call, stores
 * the collector and args on it, and starts it with a successful Unit result. invokeSuspend is a
 * state machine on label: state 0 runs the transform, state 1 resumes after the transform
 * suspended, and state 2 resumes after emit suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.flow.FlowCollector

class FlowTransformSuspendLambda(
    transform: Function3<Any?, Any?, Continuation<Any?>, Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
  @JvmField var label: Int = 0

  @JvmField var collector: FlowCollector<Any?>? = null

  @JvmField var args: Array<Any?>? = null

  @JvmField val transform: Function3<Any?, Any?, Continuation<Any?>, Any?> = transform

  public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
    val coroutine_suspended = COROUTINE_SUSPENDED
    var value: Any?
    val `$this$transform`: FlowCollector<Any?>?
    when (label) {
      0 -> {
        result.getOrThrow()
        `$this$transform` = collector
        // invoke must set args first, and the array needs at least two elements because indices 0
        // and 1 are read.
        val args = this.args!!
        collector = `$this$transform`
        // The label moves to 1 before the call, so if the transform suspends, the resume lands in
        // state 1 and takes the transform's value from result.
        label = 1
        value = transform(args[0], args[1], this)
        if (value === coroutine_suspended) return coroutine_suspended
      }
      1 -> {
        `$this$transform` = collector
        value = result.getOrThrow()
      }
      2 -> {
        result.getOrThrow()
        return Unit
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    // Emit the transformed pair of latest values downstream.
    collector = null
    // Set before emit, so a suspended emit resumes into state 2, which only checks the result and
    // returns Unit.
    label = 2
    if (`$this$transform`!!.emit(value, this) === coroutine_suspended) return coroutine_suspended
    return Unit
  }

  override fun invoke(
      impl: Any?,
      args: Any?,
      completion: Any?,
  ): Any? {
    val lambda = FlowTransformSuspendLambda(transform, completion as Continuation<Any?>?)
    lambda.collector = impl as FlowCollector<Any?>?
    lambda.args = args as Array<Any?>?
    return lambda.invokeSuspend(kotlin.Result.success(Unit))
  }
}
