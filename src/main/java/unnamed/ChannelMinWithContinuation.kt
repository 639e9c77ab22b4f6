/*
 * Reads the whole channel and returns its smallest element according to the comparator, or null if
 * the channel closes empty.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume

public suspend fun <E> ReceiveChannel<E>.minWith(comparator: Comparator<in E>): E? =
    consume {
        val iterator = iterator()
        if (!iterator.hasNext()) return@consume null
        var min = iterator.next()
        while (iterator.hasNext()) {
            val e = iterator.next()
            // The strict comparison keeps the first of several equal minima.
            if (comparator.compare(e, min) < 0) min = e
        }
        min
    }
