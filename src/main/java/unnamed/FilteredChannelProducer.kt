/*
 * Relays values from recv into this producer, sending only those that shouldSend accepts, given a
 * zero-based index that also counts rejected values.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

internal suspend fun <T> ProducerScope<T>.produceFiltered(
  recv: ReceiveChannel<T>,
  shouldSend: suspend (index: Int, T) -> Boolean
) {
  var index = 0
  for (value in recv) {
    if (shouldSend(index++, value)) send(value)
  }
}
