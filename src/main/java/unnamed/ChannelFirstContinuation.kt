package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.first

/**
 * Helper entry point for [ReceiveChannel.first] operator. See its documentation for details.
 */
suspend fun <E> ReceiveChannel<E>.first(): E = first()
