/*
 * Wraps a Duration-returning function as one returning delay milliseconds; the suppression allows
 * calling the coroutines library's internal toDelayMillis.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.time.Duration

import kotlinx.coroutines.toDelayMillis

class DelayMillisFunction(val function: (Any?) -> Duration) : (Any?) -> Long {
    override fun invoke(value: Any?): Long = function.invoke(value).toDelayMillis()
}
