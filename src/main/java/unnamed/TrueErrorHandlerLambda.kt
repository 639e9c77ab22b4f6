/*
 * Error handler that ignores the throwable and always returns true.
 */
package unnamed

internal object TrueErrorHandlerLambda : (Throwable) -> Any? {
    override fun invoke(e: Throwable): Any? {
        return true
    }
}
