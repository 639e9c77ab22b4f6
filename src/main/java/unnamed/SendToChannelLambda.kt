/*
 * Suspends until the channel accepts the single given value.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel

suspend fun SendToChannelLambda(sendChannel: SendChannel<Any?>, sentChannel: Any?) {
    sendChannel.send(sentChannel)
}
