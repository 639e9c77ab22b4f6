/*
 * Samples a flow at a fixed period. A conflated producer keeps only the newest upstream value, a
 * ticker fires every period, and a select loop stores arriving values and emits the stored one on
 * each tick. Null values travel through the channel as the NULL marker, so a null in latest means
 * nothing new since the last tick, and DONE ends the loop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.fixedPeriodTicker
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.flow.internal.DONE
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.selects.select

/**
 * Emits the most recent value of [source] once per [tickPeriod], skipping ticks without a new value.
 */
class LatestSampler(private val tickPeriod: Long, private val source: Flow<Any?>) {

    suspend operator fun invoke(scope: CoroutineScope, collector: FlowCollector<Any?>) {
        val channel = scope.produce<Any?>(capacity = Channel.CONFLATED) {
            source.collect(ChannelSender(this))
        }
        val ticker = scope.fixedPeriodTicker(tickPeriod)
        var latest: Any? = null

        while (latest !== DONE) {
            select<Unit> {
                channel.onReceiveCatching { res ->
                    if (res.isSuccess) {
                        latest = res.getOrThrow()
                    } else {
                        val exception = res.exceptionOrNull()
                        if (exception != null) {
                            throw exception
                        }

                        // When the source completes normally, the ticker is stopped and latest is
                        // overwritten with DONE, so a value received after the last tick is
                        // dropped rather than emitted.
                        ticker.cancel(ChildCancelledException())
                        latest = DONE
                    }
                }

                ticker.onReceive {
                    // Ticks while latest is null emit nothing; clearing latest before emitting
                    // makes each value go out at most once.
                    latest?.let { value ->
                        latest = null
                        emit(collector, value)
                    }
                }
            }
        }
    }

    private suspend fun emit(collector: FlowCollector<Any?>, value: Any?) {
        collector.emit(if (value === NULL) null else value)
    }

    private class ChannelSender(private val channel: SendChannel<Any?>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) =
            channel.send(value ?: NULL)
    }
}
