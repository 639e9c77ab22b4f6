/*
 * Base activity that lets a channel screen play live or time-shifted channel streams on a Cast
 * receiver and track the cast session. onCreate resolves the shared cast context on a thread pool.
 * startCasting runs from onStart, or from that lookup's success callback if the screen is already
 * started. It registers route discovery, the cast-state and session listeners, and builds a
 * CastPlayer; onStop removes them. castProgramme asks the play-url view model for a stream URL,
 * while castProgrammeWithUrl plays a given URL on the CastPlayer. Session and playback events go
 * to abstract hooks the subclass implements, and castSession is rewritten by state changes,
 * session events, startCasting and onStop.
 */
package com.zenvelio.iptv.front.base

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManager
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.data.viewmodels.channel.ChannelEpgViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelPlayUrlViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelUpdateViewModel
import com.zenvelio.iptv.exo.CastExoHelper
import com.zenvelio.iptv.exo.cast.EstimateSessionManagerListener
import com.zenvelio.iptv.front.channels.TimelineHandler
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

abstract class ChannelCastAwareActivity : AppBaseActivity(), SessionAvailabilityListener, CastStateListener {

    companion object {
        const val PROGRESS_UPDATE_RATE = 1000L
    }

    var castPlayer: CastPlayer? = null
    var channel: Channel? = null
    var castSession: CastSession? = null
    var programme: ChannelEpgProgramme? = null

    var castContext: CastContext? = null
    internal var sessionManager: SessionManager? = null

    var mediaSelector: MediaRouteSelector? = null
    internal lateinit var timelineHandler: TimelineHandler

    internal val playUrlViewModel by viewModel<ChannelPlayUrlViewModel>()
    internal val epgViewModel by viewModel<ChannelEpgViewModel>()
    internal val channelGroupsViewModel by viewModel<ChannelGroupsViewModel>()
    internal val channelUpdateViewModel by viewModel<ChannelUpdateViewModel>()
    /**
     * Core and maximum sizes are equal, so the pool stays at twice the processor count (4 cores
     * gives 8 threads). The queue is unbounded, so extra tasks wait rather than being rejected.
     */
    private var cpuCount = Runtime.getRuntime().availableProcessors()
    private var executor =
        ThreadPoolExecutor(cpuCount * 2, cpuCount * 2, 60L, TimeUnit.SECONDS, LinkedBlockingQueue())

    /**
     * Reports 0 when no CastPlayer exists, so a missing player reads the same as a muted one.
     */
    val volume: Float
        get() = if (castPlayer == null) 0f else castPlayer!!.volume
    abstract fun onPlayChannel(skipTime: DateTime?)
    abstract fun onPlayWithUrl(url: String?)
    abstract fun onEpgProgrammeResponse(resource: DataResource<Pair<EpgDataEntry, Channel>, ResourceError>)
    abstract fun onPlayLinkResponse(data: DataResource<PlayChannelSuccess, ResourceError>)
    abstract fun onCastPlayPause(it: Boolean, state: Int)
    abstract fun onCastSessionConnected(session: CastSession)
    abstract fun onCastSessionDisconnected(session: CastSession)
    abstract fun onCastSessionResumed(session: CastSession)

    /**
     * A null channel returns without touching state. Otherwise the channel and programme are kept
     * in fields and the URL request goes to the play-url view model; its result is handled outside
     * this method.
     */
    fun castProgramme(
            channel: Channel?,
            programme: ChannelEpgProgramme?,
            timeInMilliSecond: DateTime?
    ) {

        channel ?: return

        this.channel = channel
        this.programme = programme

        playUrlViewModel.getStreamUrl(true, channel.id, timeInMilliSecond)
    }

    fun castProgrammeWithUrl(
            channel: Channel?,
            programme: ChannelEpgProgramme?,
            url: String?
    ) {

        channel ?: return

        this.channel = channel
        this.programme = programme

        // If no queue item can be built, or castPlayer is null, nothing plays, but channel and
        // programme have already been replaced.
        val item = CastExoHelper.getChannelMediaQueueItem(channel, programme, url)

        item?.let {
            castPlayer?.let { player ->


                player.setMediaItem(item)
                // Setting playWhenReady before prepare makes playback start as soon as the
                // receiver has loaded the item.
                player.playWhenReady = true
                // After preparing, the volume follows the stored mute preference: muted gives 0,
                // otherwise full volume 1.
                player.prepare()

                (if (prefs.isMuted) 0f else 1f).also { volume ->
                    castPlayer?.volume = volume
                }
            }
        }

    }

    /**
     * READY reports playing with onCastPlayPause(true, state) and ENDED reports stopped with
     * false; IDLE and BUFFERING are ignored.
     */
    private val listener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_ENDED -> {
                    onCastPlayPause(false, playbackState)
                }
                Player.STATE_READY -> {
                    onCastPlayPause(true, playbackState)
                }
            }
            super.onPlaybackStateChanged(playbackState)
        }

    }

    /**
     * True when the current session is connected and both castSession and castContext are set, or
     * whenever the current session is still connecting. A null sessionManager gives false.
     */
    val castingAndConnected: Boolean
        get() = when {
            castSession != null && castContext != null &&
                sessionManager?.currentCastSession
                    ?.isConnected ?: false -> true

            sessionManager?.currentCastSession
                ?.isConnecting ?: false -> true

            else -> false
        }

    /**
     * Does nothing without a CastPlayer and does not change the stored mute preference.
     */
    fun muteVolume(isMuted: Boolean) {
        castPlayer?.volume = if (isMuted) 0f else 1f
    }

    /**
     * Clears castSession when no devices are available or none is connected, and takes the
     * manager's current session once connected. CONNECTING and other states leave it unchanged.
     */
    override fun onCastStateChanged(c: Int) {

        when (c) {
            CastState.NO_DEVICES_AVAILABLE -> {
                castSession = null
            }
            CastState.NOT_CONNECTED -> {
                castSession = null
            }
            CastState.CONNECTED -> {
                castSession = sessionManager?.currentCastSession
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Context lookup is asynchronous, so castContext and sessionManager stay null until the
        // success callback runs, after the first onStart; what that onStart skipped (listeners,
        // CastPlayer) is set up here if the screen is still started.
        CastContext.getSharedInstance(applicationContext, executor)
            .addOnFailureListener { Timber.e(it) }
            .addOnSuccessListener { context ->
                castContext = context
                sessionManager = context.sessionManager
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) startCasting()
            }
    }
    /**
     * Drops the context, selector and session listener after super.onDestroy; sessionManager and
     * castPlayer keep their values.
     */
    override fun onDestroy() {
        super.onDestroy()
        castContext = null
        mediaSelector = null
        sessionManagerListener = null
    }

    /**
     * On the first start the context may still be unresolved, so castPlayer stays null until the
     * onCreate callback repeats startCasting.
     */
    override fun onStart() {
        startCasting()
        super.onStart()
    }

    /** Route discovery, the cast listeners and a CastPlayer, each where the cast context allows. */
    private fun startCasting() {
        // Discovery is requested only when a selector has been set; with null, no route callback
        // is added.
        mediaSelector?.let {
            MediaRouter.getInstance(applicationContext).addCallback(
                it, mediaRouterCallback,
                MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY
            )
        }
        castContext?.addCastStateListener(this)
        castSession = sessionManager?.currentCastSession
        // The listener is non-null from construction until onDestroy, so the non-null assertion
        // holds in startCasting and onStop.
        sessionManager?.addSessionManagerListener(
            sessionManagerListener!!,
            CastSession::class.java
        )

        // Each call replaces castPlayer with a new instance wired to the playback listener and to
        // this activity's availability callbacks; without a context the field becomes null.
        castPlayer = if (castContext != null) {
            CastPlayer(castContext!!).also {
                it.addListener(listener)
                it.setSessionAvailabilityListener(this)
            }
        } else {
            null
        }
    }

    /**
     * Undoes startCasting's registrations. Clearing castSession makes the first branch of
     * castingAndConnected fail until the next start, though a connecting session still counts.
     */
    override fun onStop() {
        sessionManager?.removeSessionManagerListener(
            sessionManagerListener!!,
            CastSession::class.java
        )
        castContext?.removeCastStateListener(this)
        castPlayer?.removeListener(listener)
        castPlayer?.setSessionAvailabilityListener(null)
        castSession = null
        MediaRouter.getInstance(applicationContext).removeCallback(mediaRouterCallback)
        super.onStop()
    }

     /**
      * Session end, resume failure and start failure all go to onCastSessionDisconnected. Resume
      * and start store the session before notifying. Each event calls invalidateOptionsMenu so the
      * options menu is rebuilt for the new cast state.
      */
     private var sessionManagerListener: EstimateSessionManagerListener? =
        object : EstimateSessionManagerListener {
            override fun onSessionEnded(session: CastSession, error: Int) {
                onCastSessionDisconnected(session)
                invalidateOptionsMenu()
                Timber.e("onSessionEnded")
            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                onCastSessionDisconnected(session)
                invalidateOptionsMenu()
                Timber.e("onSessionResumeFailed")
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                castSession = session
                onCastSessionResumed(castSession!!)
                invalidateOptionsMenu()
                Timber.e("onSessionResumed")
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                onCastSessionDisconnected(session)
                invalidateOptionsMenu()
                Timber.e("onSessionStartFailed")
            }

            override fun onSessionStarted(session: CastSession, sessionId: String) {
                castSession = session
                // The session is stored even without a context, but the subclass is told only once
                // a context exists.
                if (null != castContext) {
                    onCastSessionConnected(castSession!!)
                    invalidateOptionsMenu()
                }
                Timber.e("onSessionStarted")
            }
        }

    /**
     * Both availability callbacks only log the player's current availability flag.
     */
    override fun onCastSessionAvailable() {
        Timber.e("onCastSessionAvailable ${castPlayer?.isCastSessionAvailable}")

    }
    override fun onCastSessionUnavailable() {
        Timber.e("onCastSessionUnavailable ${castPlayer?.isCastSessionAvailable}")
    }

    /**
     * An empty callback, registered only so that MediaRouter carries out discovery for the
     * selector; route changes trigger nothing here.
     */
    private val mediaRouterCallback = object : MediaRouter.Callback() {}
}
