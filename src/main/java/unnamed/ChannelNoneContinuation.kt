/*
 * Suspends until the channel yields an element or closes, and is true only if it closed empty.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.none

suspend fun <E> ReceiveChannel<E>.isNone() = this.none()
