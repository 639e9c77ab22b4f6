/*
 * An abstract activity base that connects video-on-demand playback to a cast device. It loads the
 * shared cast context on its own thread pool, then registers route discovery, session and
 * cast-state listeners and a CastPlayer while the activity is started, and removes them again in
 * onStop. castMovie and castTvShowEpisode record what is to be cast and a start position, then ask
 * the play-url view model for a URL; the result reaches the observer registered in onCreate.
 * Session callbacks keep castSession and isCasting current and pass each change on to the abstract
 * hooks, while the player listener stamps streamStartTime and reports play/pause to subclasses.
 */
package com.zenvelio.iptv.front.base

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManager
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.viewmodels.vod.VodPlayUrlViewModel
import com.zenvelio.iptv.exo.cast.EstimateSessionManagerListener
import com.zenvelio.iptv.shared.utils.cetNowTime
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import unnamed.ResourceObserver

abstract class VodCastAwareActivity : AppBaseActivity(), SessionAvailabilityListener, CastStateListener {

    /**
     * The session being tracked. It is set by session callbacks, cast-state changes and
     * startCasting, and cleared in onStop and when no device is connected.
     */
    var castSession: CastSession? = null
    var castContext: CastContext? = null
    internal var sessionManager: SessionManager? = null
    var castPlayer: CastPlayer? = null

    internal var playUrl: String? = null
    var streamStartTime: DateTime? = null
    /**
     * Start position in milliseconds, converted from the seconds passed to the cast methods.
     */
    internal var playbackPosition = 0L

    /**
     * vodItem and currentShow/currentEpisode are mutually exclusive: each cast method sets its own
     * fields and clears the others, so subclasses can tell a movie from an episode.
     */
    var vodItem: VodItem? = null
    var currentShow: TvShow? = null
    var currentEpisode: TvShowEpisode? = null


    private val playUrlViewModel: VodPlayUrlViewModel by viewModel()
    /**
     * This class only ever sets this to false, when a failed or ended session is the tracked one.
     */
    var isCasting = false

    internal var mediaRouteSelector: MediaRouteSelector? = null


    /**
     * A null movie returns before any state changes. A non-positive time becomes 0; for example,
     * 125 seconds becomes 125000 ms. The URL request is keyed by the movie's itemId.
     */
    fun castMovie(movie: VodItem?, moviePlaybackTime: Long) {
        if (movie == null) return
        vodItem = movie
        currentShow = null
        currentEpisode = null
        playbackPosition = if (moviePlaybackTime > 0L) {
            val time = TimeUnit.SECONDS.toMillis(moviePlaybackTime)
            time
        } else {
            0L
        }
        playUrlViewModel.requestPlayUrl(true, movie.itemId)
    }

    /**
     * Only a null episode aborts; tvShow may be null and is stored as given. The request uses
     * episodeId, not the show's id.
     */
    fun castTvShowEpisode(
        tvShow: TvShow?,
        episode: TvShowEpisode?,
        episodePlaybackTime: Long
    ) {
        if (episode == null) return
        vodItem = null
        currentShow = tvShow
        currentEpisode = episode
        playbackPosition = if (episodePlaybackTime > 0L) {
            val time = TimeUnit.SECONDS.toMillis(episodePlaybackTime)
            time
        } else {
            0L
        }
        playUrlViewModel.requestPlayUrl(true, episode.episodeId)
    }

    /**
     * Each end or failure calls onCastSessionDisconnected for every session, but clears isCasting
     * only for the tracked one, so the end of a stale session leaves the current state alone.
     * invalidateOptionsMenu lets the menu redraw its cast state.
     */
    private var sessionManagerListener =
        object : EstimateSessionManagerListener {
            override fun onSessionEnded(pCastSession: CastSession, error: Int) {
                onCastSessionDisconnected(pCastSession)
                if (pCastSession == castSession) {
                    isCasting = false
                }
                invalidateOptionsMenu()
                Timber.e("onSessionEnded")
            }

            override fun onSessionResumed(pCastSession: CastSession, wasSuspended: Boolean) {
                castSession = pCastSession
                onCastSessionResumed(castSession)
                invalidateOptionsMenu()
                Timber.e("onSessionResumed")
            }

            override fun onSessionResumeFailed(pCastSession: CastSession, error: Int) {
                onCastSessionDisconnected(pCastSession)
                if (pCastSession == castSession) {
                    isCasting = false
                }
                invalidateOptionsMenu()
                Timber.e("onSessionResumeFailed")
            }

            override fun onSessionStartFailed(pCastSession: CastSession, error: Int) {
                onCastSessionDisconnected(pCastSession)
                if (pCastSession == castSession) {
                    isCasting = false
                }
                invalidateOptionsMenu()
                Timber.e("onSessionStartFailed")
            }

            // The session is stored even before the context has loaded, but the connected hook and
            // the menu refresh run only once castContext exists.
            override fun onSessionStarted(pCastSession: CastSession, sessionId: String) {
                castSession = pCastSession
                castContext?.let {
                    onCastSessionConnected(castSession)
                    invalidateOptionsMenu()
                }
                Timber.e("onSessionStarted")
            }
        }

    abstract fun onCastSessionResumed(castSession: CastSession?)
    abstract fun onCastSessionDisconnected(session: CastSession?)
    abstract fun onCastSessionConnected(castSession: CastSession?)

    /**
     * True when a stored session and context exist and the manager's session is connected, or
     * whenever that session is still connecting. With no sessionManager yet, both branches give
     * false.
     */
    val castingAndConnected: Boolean
        get() = (castSession != null && castContext != null && sessionManager?.currentCastSession?.isConnected == true) ||
                sessionManager?.currentCastSession?.isConnecting == true

    override fun onCastSessionAvailable() {
        Timber.e("onCastSessionAvailable ${castPlayer?.isCastSessionAvailable}")
    }

    override fun onCastSessionUnavailable() {
        Timber.e("onCastSessionUnavailable ${castPlayer?.isCastSessionAvailable}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The shared CastContext arrives asynchronously, after the first onStart. Until success,
        // castContext, sessionManager and mediaRouteSelector stay null, and a failure leaves them
        // null. On success while started, what that onStart skipped is set up here.
        CastContext.getSharedInstance(applicationContext, executor)
            .addOnFailureListener {
            }.addOnSuccessListener {
                castContext = it
                sessionManager = it.sessionManager
                mediaRouteSelector = it.mergedSelector
                // When the activity is not started, nothing is registered here; the next onStart
                // sets everything up from the stored fields.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) startCasting()
            }

        // Results of requestPlayUrl arrive here, bound to this activity's lifecycle.
        playUrlViewModel.playData.observe(this, ResourceObserver(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        castContext = null
        mediaRouteSelector = null
    }

    /**
     * If onStart runs before the CastContext has loaded, route discovery, the listeners and the
     * CastPlayer are skipped here and set up when the context arrives.
     */
    override fun onStart() {
        startCasting()
        super.onStart()
    }

    /** Route discovery, the cast listeners and a CastPlayer, each where the cast context allows. */
    private fun startCasting() {
        mediaRouteSelector?.let {
            MediaRouter.getInstance(applicationContext)
                .addCallback(it, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
        }
        castContext?.addCastStateListener(this)
        // This picks up a session that is already running, for example one that outlived a
        // previous screen.
        castSession = sessionManager?.currentCastSession
        sessionManager?.addSessionManagerListener(sessionManagerListener, CastSession::class.java)
        // Each start builds a new CastPlayer. The field stays null while the context is missing,
        // so later calls on it are skipped.
        castPlayer =
            castContext?.let {
                CastPlayer(it).apply {
                    addListener(listener)
                    setSessionAvailabilityListener(this@VodCastAwareActivity)
                }
            }
    }

    /**
     * This undoes startCasting step by step. The null-safe calls let it run even when the context
     * never loaded.
     */
    override fun onStop() {
        sessionManager?.removeSessionManagerListener(sessionManagerListener, CastSession::class.java)
        castContext?.removeCastStateListener(this)
        castPlayer?.removeListener(listener)
        castPlayer?.setSessionAvailabilityListener(null)
        castSession = null
        MediaRouter.getInstance(applicationContext).removeCallback(mediaRouterCallback)
        super.onStop()
    }

    abstract fun onCastPlayPause(playing: Boolean, state: Int)

    /**
     * CONNECTING and any other state leave castSession unchanged.
     */
    override fun onCastStateChanged(state: Int) {
        when (state) {
            CastState.NO_DEVICES_AVAILABLE, CastState.NOT_CONNECTED -> {
                castSession = null
            }
            CastState.CONNECTED -> {
                castSession = sessionManager?.currentCastSession
            }
        }
    }

    /**
     * Records when the cast stream started and reports play/pause changes of the cast player.
     */
    private val listener = object : Player.Listener {
        // The start time is stamped on the first BUFFERING or READY and kept until ENDED or IDLE,
        // so BUFFERING, READY, BUFFERING keeps the first stamp. Only READY reports playing.
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_BUFFERING -> {
                    if (streamStartTime == null) {
                        streamStartTime = cetNowTime()
                        Timber.e("started $streamStartTime")
                    }
                }
                Player.STATE_READY -> {
                    if (streamStartTime == null) {
                        streamStartTime = cetNowTime()
                        Timber.e("started $streamStartTime")
                    }
                    onCastPlayPause(true, state)
                }
                Player.STATE_ENDED -> {
                    streamStartTime = null
                    onCastPlayPause(false, state)
                }
                Player.STATE_IDLE -> {
                    streamStartTime = null
                    onCastPlayPause(false, state)
                }
            }
        }
    }

    /**
     * The callback is empty; it exists so addCallback can request active route discovery while the
     * activity is started.
     */
    private val mediaRouterCallback = object : MediaRouter.Callback() {}

    /**
     * The pool has a fixed size of twice the core count (8 threads on 4 cores) and an unbounded
     * queue. Its initializer runs during construction, before onCreate hands it to CastContext.
     */
    private var processorCount = Runtime.getRuntime().availableProcessors()
    private var executor = ThreadPoolExecutor(
        processorCount * 2,
        processorCount * 2,
        60L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue<Runnable>()
    )

    companion object {
        const val PROGRESS_UPDATE_RATE = 1000L
        const val CONTROLS_UPDATE_RATE = 3000L
        const val START_TIME = "00:00"
    }

}
