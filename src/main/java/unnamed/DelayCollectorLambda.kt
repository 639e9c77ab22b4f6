/*
 * Suspends the calling coroutine for the fixed debounce delay, in milliseconds.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayCollectorLambda(private val debounceFactor: Long) {
    suspend operator fun invoke() {
        delay(debounceFactor)
    }

}
