/*
 * A suspend predicate that accepts every Throwable by returning true.
 */
package unnamed

class ConstantTrueLambda : suspend (Throwable) -> Boolean {
    override suspend fun invoke(cause: Throwable): Boolean {
        return true
    }
}
