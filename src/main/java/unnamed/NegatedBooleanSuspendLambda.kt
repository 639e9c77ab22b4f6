/*
 * Wraps a suspending predicate so each call returns its negation.
 */
package unnamed

class NegatedBooleanSuspendLambda<T>(
    private val predicate: suspend (T) -> Boolean
) : suspend (T) -> Boolean {
    override suspend fun invoke(value: T): Boolean = !predicate(value)
}
