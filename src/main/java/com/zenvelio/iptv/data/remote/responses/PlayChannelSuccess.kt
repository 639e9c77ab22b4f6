package com.zenvelio.iptv.data.remote.responses

/**
 * minutes holds the seconds left over after the whole minutes sent to the server.
 */
data class PlayChannelSuccess(
    val forCast: Boolean,
    val playUrlResponse: PlayUrlResponse,
    val minutes: Int,
    val channelId: Int,
    val error: Error?
) {
    val secondsToRequest: Int get() = minutes
}
