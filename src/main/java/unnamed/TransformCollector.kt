/*
 * Folds emitted values into a shared reference. While it holds NULL, a value is stored as is;
 * otherwise block combines the stored result with the value, and the result replaces it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlin.jvm.internal.Ref

class TransformCollector<T>(
        val ref: Ref.ObjectRef<Any?>,
        val block: suspend (accumulator: Any?, value: T) -> Any?
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        var result: Any? = value
        val previous = ref.element
        // NULL marks that no value has been stored yet
        if (previous !== NULL) result = block(previous, value)
        ref.element = result
    }
}
