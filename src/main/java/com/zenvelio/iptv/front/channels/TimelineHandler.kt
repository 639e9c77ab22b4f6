/*
 * Keeps a channel's playback position on an EPG programme timeline and reports each seek to the
 * callback, either as a stream URL rewritten with delay and seconds query parameters or as a
 * PlayFrom action with a time. onPlayDataApiResponse stores the play response and the channel's
 * rewind windows. playLive returns early without that response; playProgramme and playWithOffset
 * then cannot rewrite the URL. skipTime is the timeline time at which the current playback began,
 * and streamStart is the wall-clock time it began, so position is skipTime plus time elapsed since
 * streamStart. onDestroy clears all of this state.
 */
package com.zenvelio.iptv.front.channels

import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.shared.utils.addOrReplaceQueryParameter
import com.zenvelio.iptv.shared.utils.cetNowTime
import org.joda.time.DateTime
import org.joda.time.Seconds
import timber.log.Timber
import kotlin.math.abs

/**
 * Holds no playback itself; each outcome is delivered as a TimelineAction through the callback,
 * which the owner is expected to act on.
 */
class TimelineHandler(private val callback: (TimelineAction) -> Unit) : DefaultLifecycleObserver {

    private var channel: Channel? = null
    private var programme: ChannelEpgProgramme? = null
    private var playSuccess: PlayChannelSuccess? = null

    /**
     * Earliest reachable time on the channel: now minus the channel's maxDelay minutes at the
     * moment the play response arrived; used as the lower bound for seeks.
     */
    private var channelDelayTime: DateTime? = null
    /**
     * Start of the window the stream URL itself can rewind to: now minus the response delay in
     * minutes, or null when that delay is 0 or missing.
     */
    private var streamDelayTime: DateTime? = null

    private var programmeEnd: DateTime? = null
    private var programmeStart: DateTime? = null
    private var programmeDurationSeconds: Int? = null

    /**
     * Timeline time that playback corresponded to at streamStart; shifted by the pause, offset and
     * programme methods below.
     */
    internal var skipTime: DateTime? = null

    // Stream offset in seconds, taken from the delay (minutes) and seconds query parameters of the stream URL.
    private var offsetSeconds: Int = 0

    /**
     * Wall-clock moment the current playback began; elapsed time since it is added to skipTime to
     * get the live position.
     */
    private var streamStart: DateTime? = null
    internal var pauseTime: DateTime? = null

    /**
     * Null until a programme start is known; otherwise programme start plus progressInSeconds.
     */
    val currentProgrammeTime: DateTime?
        get() = programmeStart?.plusSeconds(progressInSeconds)

    val programmeDurationInSeconds: Int?
        get() = programmeDurationSeconds

    val streamStartTime: DateTime?
        get() = streamStart

    /**
     * Reads the offset back out of the URL, e.g. delay=3 and seconds=20 give 200; a missing or
     * non-integer parameter counts as 0.
     */
    private fun computeOffsetSeconds(playSuccess: PlayChannelSuccess): Int {
        val uri = Uri.parse(playSuccess.playUrlResponse.streamUrl)
        val delayMinutes = uri.getQueryParameter(DELAY)?.toIntOrNull() ?: 0
        val delaySeconds = uri.getQueryParameter(SECONDS)?.toIntOrNull() ?: 0
        return delayMinutes * 60 + delaySeconds
    }

    private fun logTimes() {
        Timber.e("programme start $programmeStart")
        Timber.e("programme end $programmeEnd")
        Timber.e("stream start $streamStart")
        Timber.e("skipTime $skipTime")
    }

    val progressInSeconds: Int
        get() {
            if (programmeStart == null || skipTime == null || streamStart == null) {
                return 0
            }
            // Sum of the skip point's distance from programme start and the wall-clock time since
            // streamStart, e.g. programme 20:00, skipTime 20:10 and streamStart five minutes ago
            // give 600 + 300 = 900.
            val seconds = Seconds.secondsBetween(programmeStart, skipTime).seconds
            return seconds + Seconds.secondsBetween(streamStart, cetNowTime()).seconds
        }

    /**
     * Returns false when no skip time is set.
     */
    fun isRequestedDateOutsideStartAndNow(): Boolean {
        skipTime?.let { requestedTime ->
            return requestedTime.isBefore(programmeStart) || requestedTime.isAfter(cetNowTime())
        }
        return false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        channel = null
        programme = null
        playSuccess = null
        channelDelayTime = null
        programmeDurationSeconds = null
        programmeEnd = null
        programmeStart = null
        streamDelayTime = null
        streamStart = null
        skipTime = null
        pauseTime = null
        super.onDestroy(owner)
    }

    fun onPlayDataApiResponse(channel: Channel?, success: PlayChannelSuccess, skipTime: DateTime? = null) {
        // A response with an empty stream URL is ignored entirely: no state changes and no
        // callback.
        if (success.playUrlResponse.streamUrl == "") {
            return
        }

        this.channel = channel
        channel?.also { channel ->
            channelDelayTime = cetNowTime().minusMinutes(channel.maxDelay)
        }

        val delayMin = success.playUrlResponse.delay ?: 0
        streamDelayTime = if (delayMin == 0) null else cetNowTime().minusMinutes(delayMin)
        val existingUrl = success.playUrlResponse.streamUrl
        var uri = Uri.parse(existingUrl)
        val delay = uri.getQueryParameter(DELAY)?.toIntOrNull() ?: 0
        val existingSeconds = uri.getQueryParameter(SECONDS)?.toIntOrNull() ?: 0
        // Requested seconds are added to any seconds already in the URL, e.g. existing seconds=10
        // plus 15 requested gives seconds=25, but only when the URL carries a positive delay.
        val secondsToRequest = success.secondsToRequest + existingSeconds

        if (delay > 0 && secondsToRequest > 0) {
            uri = uri.addOrReplaceQueryParameter(SECONDS, secondsToRequest.toString())
        }
        // The rewritten URL is written back into the response object, so later reads of
        // playSuccess see it.
        success.playUrlResponse.streamUrl = uri.toString()

        this.playSuccess = success
        val url = this.playSuccess!!.playUrlResponse.streamUrl

        // Computed from the rewritten URL, so it includes the seconds just added.
        offsetSeconds = computeOffsetSeconds(success)

        // Without a requested time, derive the current position from the stream offset.
        this.skipTime = skipTime ?: if (offsetSeconds == 0) cetNowTime() else cetNowTime().minusSeconds(offsetSeconds)
        this.streamStart = cetNowTime()
        Timber.e("skip $skipTime")

        callback.invoke(TimelineAction.PlayProgrammeOnCurrentStream(url))
    }

    /**
     * Does nothing before a play response exists.
     */
    fun playLive(programme: ChannelEpgProgramme?) {
        if (playSuccess == null) {
            return
        }

        setTimesForProgramme(programme)

        skipTime = cetNowTime()
        streamStart = cetNowTime()

        // Both parameters are forced to 0 for live playback, but the live URL only goes to the
        // callback and the stored response keeps its previous URL.
        playSuccess!!.playUrlResponse.streamUrl.toUri()
            .addOrReplaceQueryParameter(DELAY, "0")
            .addOrReplaceQueryParameter(SECONDS, "0").also {
                callback.invoke(TimelineAction.PlayProgrammeOnCurrentStream(it.toString()))
            }
    }

    /**
     * Skip time defaults to the programme's own start.
     */
    fun playProgramme(programme: ChannelEpgProgramme?, skipTime: DateTime? = programme?.startInDateTime) {
        this.programme = programme
        programmeStart = programme?.startInDateTime
        programmeEnd = programme?.endInDateTime
        programmeDurationSeconds = programme?.durationInSeconds
        this.skipTime = skipTime

        // When skipTime lies after programmeStart the difference is subtracted, which moves
        // skipTime back to programmeStart; an earlier skipTime is kept.
        val secondsFromProgramme = Seconds.secondsBetween(programmeStart, skipTime).seconds
        if (secondsFromProgramme > 0) {
            this.skipTime = this.skipTime?.minusSeconds(secondsFromProgramme)
        }

        streamStart = cetNowTime()
        logTimes()

        // The URL is rewritten only when a play response and a stream rewind window exist and the
        // programme starts inside that window.
        if (channel == this.channel && playSuccess?.playUrlResponse != null && streamDelayTime != null && programmeStart?.isAfter(streamDelayTime) == true) {
            val streamUrl = playSuccess!!.playUrlResponse.streamUrl.toUri()
            // Programme started 125 s ago gives delay=2 and seconds=5; started 40 s ago gives 0
            // minutes, an empty result and a PlayFrom instead. With 0 seconds left the URL keeps
            // its existing seconds value.
            val delaySeconds = Seconds.secondsBetween(programmeStart, cetNowTime()).seconds
            val delayMinutes = abs(delaySeconds / 60)
            val delaySecondsLeft = abs(delaySeconds % 60)
            val urlToPlay = if (delayMinutes > 0) {
                streamUrl.addOrReplaceQueryParameter(DELAY, delayMinutes.toString())
                    .let { streamUrl ->
                        if (delaySecondsLeft > 0)
                            streamUrl.addOrReplaceQueryParameter(SECONDS, delaySecondsLeft.toString())
                                .toString()
                        else streamUrl.toString()
                    }
            } else ""

            if (urlToPlay == "") {
                callback(TimelineAction.PlayFrom(this.skipTime))
            } else {
                // Stored so that later offset calculations and rewrites start from this URL.
                playSuccess?.playUrlResponse?.streamUrl = urlToPlay
                callback(TimelineAction.PlayProgrammeOnCurrentStream(urlToPlay))
            }
        } else {
            callback.invoke(TimelineAction.PlayFrom(this.skipTime))
        }
    }

    /**
     * seconds is an offset from the current programme's start; null is ignored.
     */
    fun playWithOffset(seconds: Int?) {
        if (seconds == null) {
            return
        }

        // Nothing at all is known about the timeline, so there is nothing to seek against.
        if (channelDelayTime == null && channel?.epgProvided == false && programme == null && streamStart == null && programmeEnd == null && programmeStart == null) {
            return
        }

        val skipTime = programmeStart?.plusSeconds(seconds)
        // Targets before the programme, after its end, or older than the channel's rewind window
        // are ignored.
        if (skipTime?.isBefore(programmeStart) == true || skipTime?.isAfter(programmeEnd) == true || skipTime?.isBefore(channelDelayTime) == true) {
            return
        }

        Timber.e(skipTime.toString())
        Timber.e("channel delay $channelDelayTime")
        Timber.e("stream delay $streamDelayTime")


        // A target still in the future is clamped to now.
        if (skipTime?.isAfterNow == true) {
            // play stream from now
            this.skipTime = cetNowTime()
            callback(TimelineAction.PlayFrom(this.skipTime))
            return
        }

        // Target inside the stream's own rewind window: seek by rewriting the URL, e.g. a target
        // 200 s ago gives delay=3 and seconds=20.
        if (skipTime?.isAfter(streamDelayTime) == true && skipTime.isBefore(programmeEnd) && skipTime.isBeforeNow) {
            if (playSuccess == null) {
                return
            }

            val delaySeconds = Seconds.secondsBetween(skipTime, cetNowTime()).seconds
            val delaySecondsLeft = abs(delaySeconds % 60)
            val delayMinutes = abs(delaySeconds / 60)
            val urlToPlay = playSuccess?.playUrlResponse?.streamUrl?.toUri()?.let {
                if (delayMinutes > 0) {
                    it.addOrReplaceQueryParameter(DELAY, delayMinutes.toString())
                        .let { streamUrl ->
                            if (delaySecondsLeft > 0) streamUrl.addOrReplaceQueryParameter(
                                SECONDS,
                                delaySecondsLeft.toString()
                            ).toString() else streamUrl.toString()
                        }
                } else ""
            }

            if (urlToPlay == "") {
                callback(TimelineAction.PlayFrom(skipTime))
            } else {
                playSuccess?.playUrlResponse?.streamUrl = urlToPlay!!
                callback(TimelineAction.PlayProgrammeOnCurrentStream(urlToPlay))
            }

            // Position is re-derived from the URL just stored, so skipTime becomes now minus 200 s
            // in the example above and progress restarts from that point.
            offsetSeconds = computeOffsetSeconds(playSuccess!!)
            this.skipTime = if (offsetSeconds == 0) cetNowTime() else cetNowTime().minusSeconds(offsetSeconds)
            streamStart = cetNowTime()
            Timber.e("delay ${delayMinutes} min, ${delaySecondsLeft} s")
            return
        }

        // Older than the stream window but within the channel's window: the player is asked to
        // seek to the time directly.
        if (skipTime?.isAfter(channelDelayTime) == true && skipTime.isBefore(programmeEnd) && skipTime.isBeforeNow) {
            this.skipTime = skipTime
            Timber.e("played from $skipTime")
            callback(TimelineAction.PlayFrom(this.skipTime))
        }
    }

    /**
     * Advances skipTime by the time played before pausing, e.g. streamStart 10:00 and pause 10:03
     * add 180 s; streamStart itself is left unchanged.
     */
    fun playWithPauseTime() {
        if (pauseTime == null) {
            return
        }
        val seconds = Seconds.secondsBetween(streamStart, pauseTime).seconds
        skipTime = skipTime?.plusSeconds(seconds)
        callback.invoke(TimelineAction.PlayFrom(skipTime))
        // Cleared after the callback so a second call is a no-op until a new pause is recorded.
        pauseTime = null
    }

    /**
     * Restores only the channel, programme start and requested time; end, duration, the play
     * response and the rewind windows stay as they were.
     */
    fun restore(bundle: Bundle) {
        if (bundle.containsKey("channel")) {
            channel = bundle.getParcelable("channel")
        }

        if (bundle.containsKey("programme")) {
            programme = bundle.getParcelable("programme")
            programmeStart = programme?.startInDateTime
        }

        if (bundle.containsKey("requested_time")) {
            skipTime = bundle.getSerializable("requested_time") as DateTime?
        }
    }

    /**
     * A null time is ignored; otherwise playback is treated as starting now at that time.
     */
    fun setRequestedTime(skipTime: DateTime?) {
        if (skipTime == null) return
        this.skipTime = skipTime
        streamStart = cetNowTime()
    }

    /**
     * Without a programme the timeline starts now and has no end or duration, so end-bound checks
     * in playWithOffset see null.
     */
    fun setTimesForProgramme(programme: ChannelEpgProgramme?, skipTime: DateTime? = null) {
        this.programme = programme
        if (programme == null) {
            programmeStart = cetNowTime()
            programmeEnd = null
            programmeDurationSeconds = null
        } else {
            programmeStart = programme.startInDateTime
            programmeEnd = programme.endInDateTime
            programmeDurationSeconds = programme.durationInSeconds
        }

        if (skipTime != null) {
            this.skipTime = skipTime
        }
        logTimes()
    }

    fun setPauseTime(dateTime: DateTime?) {
        pauseTime = dateTime
    }

    companion object {
        const val DELAY = "delay"
        const val SECONDS = "seconds"
    }
}
