/*
 * Waits for every Deferred in an array and resumes with their results in array order, or fails
 * with the first failure. await starts each Deferred and attaches an AwaitJobNode to it. Each
 * successful node lowers a shared counter through an atomic field updater, and the node that
 * reaches zero resumes the caller. All nodes share one DisposeHandlers, which removes every
 * completion handler after a failure or cancellation.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.resume
import kotlinx.coroutines.CancelHandler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.suspendCancellableCoroutine

class AwaitAll<T>(val deferreds: Array<out Deferred<T>>) {
    /**
     * Counts the Deferreds that have not yet completed successfully. With three, successes take it
     * to 2, 1 and then 0, and only the node that reaches 0 resumes the caller.
     */
    @Volatile
    var notCompletedCount = deferreds.size

    suspend fun await(): List<T> = suspendCancellableCoroutine { cont ->
        val nodes = Array(deferreds.size) { i ->
            val deferred = deferreds[i]
            deferred.start()
            AwaitJobNode(cont).apply {
                handle = deferred.invokeOnCompletion(this)
            }
        }
        val disposer = DisposeHandlers(nodes)
        nodes.forEach { it.setDisposer(disposer) }
        // A node can fire inside invokeOnCompletion, before setDisposer runs, and then finds no
        // disposer, so this check disposes the handlers in that case.
        if (cont.isCompleted){
            disposer.disposeAll()
        } else {
            cont.invokeOnCancellation(disposer)
        }
    }

    inner class AwaitJobNode(val continuation: CancellableContinuation<List<T>>) : JobNode() {
        lateinit var handle: DisposableHandle

        @Suppress("PropertyName")
        @Volatile
        private var _disposer: DisposeHandlers? = null

        fun setDisposer(value: DisposeHandlers?) {
            _disposer = value
        }

        override fun invoke(cause: Throwable?) {
            when (cause) {
                null -> {
                    if (notCompletedUpdater.decrementAndGet(this@AwaitAll) == 0) {
                        continuation.resume(deferreds.map { it.getCompleted() })
                    }
                }
                else -> {
                    // Only the first failing node gets a token, so later failures do not resume
                    // the continuation again.
                    val token = continuation.tryResumeWithException(cause)
                    if (token != null) {
                        continuation.completeResume(token)
                        _disposer?.disposeAll()
                    }
                }
            }
        }
    }

    inner class DisposeHandlers(val nodes: Array<AwaitJobNode>) : CancelHandler() {
        fun disposeAll() {
            nodes.forEach { it.handle.dispose() }
        }

        override fun invoke(cause: Throwable?) {
            disposeAll()
        }

        override fun toString(): String = "DisposeHandlersOnCancel[$nodes]"
    }

    companion object {
        @JvmField
        val notCompletedUpdater: AtomicIntegerFieldUpdater<AwaitAll<*>> =
            AtomicIntegerFieldUpdater.newUpdater(AwaitAll::class.java, "notCompletedCount")
    }
}
