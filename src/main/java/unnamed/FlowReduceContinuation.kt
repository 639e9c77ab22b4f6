/*
 * Folds a flow into one value, with the first emission as the seed. A private sentinel object
 * separates "nothing collected" from a null emission, so an empty flow throws
 * NoSuchElementException.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Marks that no value has been collected yet
private val NO_VALUE = Any()

@Suppress("UNCHECKED_CAST")
public suspend fun <S, T : S> Flow<T>.reduce(operation: suspend (accumulator: S, value: T) -> S): S {
    var accumulator: Any? = NO_VALUE
    collect(object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // For example, emissions 1, 2, 3 with addition give 1, then 3, then 6.
            accumulator = if (accumulator !== NO_VALUE) operation(accumulator as S, value) else value
        }
    })
    if (accumulator === NO_VALUE) throw NoSuchElementException("Empty flow can't be reduced")
    return accumulator as S
}
