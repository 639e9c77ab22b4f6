/*
 * Returns a suspend lambda that ignores its argument and delays for the given milliseconds.
 */
package unnamed

import kotlinx.coroutines.delay

public fun delayLambda(milliseconds: Long): suspend (Any?) -> Unit = {
    delay(milliseconds)
}
