/*
 * Suspend predicate that is true exactly when the value isn't null.
 */
package unnamed

class NonNullValueLambda : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean {
        return value != null
    }
}
