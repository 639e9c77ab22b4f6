/*
 * Error handler that ignores the throwable and always returns null.
 */
package unnamed

internal object NullErrorHandlerLambda : (Throwable) -> Any? {
    override fun invoke(e: Throwable): Any? {
        return null
    }
}
