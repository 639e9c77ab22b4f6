@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.timeSource

/**
 * Coroutine whose completion wakes up the thread that is blocked waiting for it.
 */
class BlockingCoroutine<T>(
    context: CoroutineContext,
    val thread: Thread,
    val eventLoop: EventLoop?
) : AbstractCoroutine<T>(context, true, true) {

    override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(state: Any?) {
        // wake up blocked thread
        if (Thread.currentThread() != thread)
            // A thread completing its own coroutine is not parked, so it is skipped. timeSource,
            // when set, replaces LockSupport.
            timeSource?.unpark(thread) ?: LockSupport.unpark(thread)
    }

}
