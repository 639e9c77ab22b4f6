/*
 * Wraps a SharedFlow so that each collector receives values through a SubscribedFlowCollector
 * built with collectBlock, while the replay cache stays the one from upstream.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SubscribedFlowCollector

/** SharedFlow that collects [upstream] through a [SubscribedFlowCollector]. */
public class SubscribedSharedFlow<T>(
    private val upstream: SharedFlow<T>,
    private val collectBlock: suspend FlowCollector<T>.() -> Unit
) : SharedFlow<T> {
    override val replayCache: List<T>
        get() = upstream.replayCache

    /**
     * The return type is Nothing because collecting a SharedFlow ends only by cancellation or by
     * an exception.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        val subCollector = SubscribedFlowCollector(collector, collectBlock)
        upstream.collect(subCollector)
        // Should never complete
    }
}
