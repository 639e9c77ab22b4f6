/*
 * Suspends until the channel closes, collecting every received element into a list.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.toList

@JvmName(
   name = "toListContinuation"
)
public suspend fun <E> ReceiveChannel<E>.toListContinuation(): List<E> {
  return toList();
}
