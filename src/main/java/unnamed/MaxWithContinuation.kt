/*
 * Suspends while consuming the channel and returns its largest element by comparator, or null when
 * the channel is empty.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.maxWith

@JvmName(
   name = "maxWithContinuation"
)
public suspend fun <E> ReceiveChannel<E>.maxWithContinuation(comparator: Comparator<in E>): E? {
  return maxWith(comparator);
}
