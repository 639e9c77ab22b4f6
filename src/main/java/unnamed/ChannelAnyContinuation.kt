package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume

/**
 * Returns `true` if the channel has at least one element.
 */
public suspend fun <E> ReceiveChannel<E>.any(): Boolean =
    consume { iterator().hasNext() }
