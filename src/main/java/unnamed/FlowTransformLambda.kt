/*
 * Applies the suspending transform to one value and emits the result downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.FlowTransformLambda(value: Any?, transform: suspend (Any?) -> Any?) {
    val result = transform(value)
    emit(result)
}
