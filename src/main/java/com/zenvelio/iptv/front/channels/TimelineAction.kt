/*
 * Timeline requests: play a programme on a stream URL, or play from a skip time.
 */
package com.zenvelio.iptv.front.channels

import org.joda.time.DateTime

sealed class TimelineAction {
    data class PlayProgrammeOnCurrentStream(val streamUrl: String?) : TimelineAction()
    data class PlayFrom(val skipTime: DateTime?) : TimelineAction()
}
