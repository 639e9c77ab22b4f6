/*
 * Runnable wrapper that invokes the given lambda each time it runs.
 */
package unnamed

class InvokeFunctionRunnable(private val lambda: () -> Unit, private val runnableKey: Int) : Runnable {
    override fun run() {
        lambda.invoke()
    }

}
