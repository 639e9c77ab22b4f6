/*
 * Plays TV show episodes full screen, either on a local ExoPlayer or on a Cast device, with a side
 * list of episodes, a seek bar and overlay controls. The show and episode arrive as intent extras,
 * and the seasons view model loads the episode list. When that list arrives, a play URL is
 * requested, or the episode is sent to the Cast session. Positions are shared as
 * currentPositionSeconds, which a one-second timer refreshes from whichever player is playing.
 * Progress is saved when leaving, pausing or switching to Cast, and the local player is released
 * in onPause and rebuilt in onResume.
 */
package com.zenvelio.iptv.front.vod.tvshows.player

import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.viewmodels.vod.VodItemUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodPlayUrlViewModel
import com.zenvelio.iptv.data.viewmodels.vod.shows.GetAllTvSeasonsAndEpisodesViewModel
import com.zenvelio.iptv.data.viewmodels.vod.shows.UpdateEpisodeViewModel
import com.zenvelio.iptv.databinding.TvShowPlayerActivityBinding
import com.zenvelio.iptv.front.base.VodCastAwareActivity
import com.zenvelio.iptv.front.channels.landscape.AddToFavourites
import com.zenvelio.iptv.front.channels.landscape.ClickOnChannel
import com.zenvelio.iptv.front.channels.landscape.ClickOnProgramme
import com.zenvelio.iptv.front.channels.landscape.GoLive
import com.zenvelio.iptv.front.channels.landscape.Mute
import com.zenvelio.iptv.front.channels.landscape.PlayWithOffsetAction
import com.zenvelio.iptv.front.channels.landscape.SetChannelsAndUpdate
import com.zenvelio.iptv.front.channels.landscape.SetEpgAndUpdate
import com.zenvelio.iptv.front.channels.landscape.SetProgramme
import com.zenvelio.iptv.front.channels.landscape.SwipeAction
import com.zenvelio.iptv.front.channels.landscape.ToggleControls
import com.zenvelio.iptv.front.vod.tvshows.player.adapter.TvShowEpisodeAdapterSimple
import com.zenvelio.iptv.shared.utils.Utils
import com.zenvelio.iptv.shared.utils.addDecoration
import com.zenvelio.iptv.shared.utils.hideSystemUI
import com.zenvelio.iptv.shared.utils.stopAndClean

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber
import unnamed.TvShowEpisodeSelectLambda
import unnamed.TvShowPlayerClickListener
import unnamed.TvShowObserver

class TvShowPlayerActivity : VodCastAwareActivity(), Player.Listener {
    /**
     * When true, onResume asks for a new play URL instead of reusing currentVideoUri; it is set
     * after a new player is built and after any playback error.
     */
    private var needsPlayUrl = false
    internal var resumeItemIndex = 0
    internal var currentVideoUri: String? = null
    /**
     * Read from the "playback_time" extra, which gives 0 when absent; the value -1 makes the
     * seasons observer pick the first episode of the first season.
     */
    private var startPlaybackTime: Int? = null
    /**
     * Position in whole seconds, shared by the seek bar, the offset buttons and Cast switching;
     * for example, 95 here means a seek to 95000 ms.
     */
    internal var currentPositionSeconds = 0L
    internal var playbackEnded = false
    private var durationSeconds = 0L
    private var episodeAdapter: TvShowEpisodeAdapterSimple? = null
    private var progressTimer: Timer? = null
    private var controlsTimer: Timer? = null
    /**
     * When true, toggleControls moves the bars back to their layout positions; when false, it
     * slides them off by their own size.
     */
    private var controlsVisible: Boolean = false
    internal var keepControlsVisible = false
    private val playUrlViewModel by viewModel<VodPlayUrlViewModel>()
    private val updateEpisodeViewModel by viewModel<UpdateEpisodeViewModel>()
    internal val updateItemViewModel by viewModel<VodItemUpdateViewModel>()
    private val seasonsViewModel by viewModel<GetAllTvSeasonsAndEpisodesViewModel>()
    internal lateinit var binding: TvShowPlayerActivityBinding
    internal var player: ExoPlayer? = null

    override fun onBackPressed() {
        if (castingAndConnected)
            // Takes the position from whichever player is active so the episode can resume there.
            saveProgress(castPlayer?.currentPosition)
        else saveProgress(player?.currentPosition)

        super.onBackPressed()
    }

    override fun onCastSessionConnected(session: CastSession?) {
        switchCastPlayback(true)
    }

    override fun onCastSessionDisconnected(session: CastSession?) {
        switchCastPlayback(false)
    }

    override fun onCastPlayPause(playing: Boolean, state: Int) {
        // Duration is only known once the remote player is ready and playing, so only then are the
        // duration and seek bar set up.
        if (playing && state == Player.STATE_READY) {
            onCastPlayerReady()
        }

        updatePlayPauseIcon(playing)
        updateShowInfo()
    }

    override fun onCastSessionResumed(session: CastSession?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TvShowPlayerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUI()

        binding.tvShowPlayerLocalView.resizeMode = resizeMode

        playUrlViewModel.playData.observe(this, TvShowObserver(this, 0))

        updateItemViewModel.updatedVodItem.observe(this) { x ->
            runOnUiThread {
                when (x) {
                    is DataResource.Success -> {
                        updateFavouriteIcon(x.body)
                    }
                    is DataResource.Error -> {
                        Timber.e(x.body?.message)
                    }
                    else -> {}
                }
            }
        }

        updateEpisodeViewModel.episode.observe(this) { x ->
            runOnUiThread {
                when (x) {
                    is DataResource.Success -> {
                        // Only fills in a missing file path and never overwrites one the episode
                        // already holds.
                        if (currentEpisode?.filePath == null)
                            currentEpisode?.filePath = x.body?.filePath
                    }
                    else -> {}
                }
            }
        }

        CastButtonFactory.setUpMediaRouteButton(
            this,
            binding.tvShowPlayerLocalMediaRouteButton
        )

        val extras = intent.extras
        if (extras != null) {
            currentShow = extras.getParcelable(TV_SHOW)
            currentEpisode = extras.getParcelable(TV_SHOW_EPISODE)
            startPlaybackTime = extras.getInt("playback_time")

            vodItem = currentShow?.vodItem
        }

        episodeAdapter = TvShowEpisodeAdapterSimple(TvShowEpisodeSelectLambda(this))

        binding.tvShowPlayerDataList.apply {
            layoutManager = LinearLayoutManager(context)
            addDecoration()
            adapter = episodeAdapter
        }

        seasonsViewModel.seasons.observe(this) { x ->
            runOnUiThread {
                when (x) {
                    is DataResource.Success -> {
                        // The adapter is given the current episode from the extras before any
                        // reset, so it can mark that row.
                        episodeAdapter?.updateEpisodes(x.body, currentEpisode)

                        if (startPlaybackTime == -1) {
                            val season = x.body?.firstOrNull()
                            currentEpisode = season?.tvShowEpisodes?.firstOrNull()
                        }

                        currentEpisode?.run {
                            scrollToEpisode(this)

                            if (!castingAndConnected) {
                                playUrlViewModel.requestPlayUrl(false, episodeId)
                            } else {
                                // If already playing the correct show, just connect locally
                                val metadata = castSession?.remoteMediaClient?.mediaInfo?.metadata
                                // A Cast session already showing a title equal to this show's
                                // title is reused instead of being sent the episode again.
                                if (metadata != null && currentShow?.title == metadata.getString(MediaMetadata.KEY_TITLE)) {
                                    onCastPlayerReady()
                                    castPlayer?.playWhenReady = true
                                } else {
                                    castTvShowEpisode(
                                        currentShow,
                                        currentEpisode,
                                        currentPositionSeconds
                                    )
                                }
                            }
                        }
                    }
                    is DataResource.Loading -> {}
                    is DataResource.Error -> {}
                    is DataResource.UnknownError -> {}
                }
            }
        }
        seasonsViewModel.getTvShowSeasonsBy(currentShow?.showId)

        binding.tvShowPlayerExitButton.setOnClickListener { finish() }

        binding.tvShowPlayerLocalPlayPauseButton.setOnClickListener {
            // The current icon tells the state: comparing drawable constant states shows whether
            // the button now shows play or pause.
            when (binding.tvShowPlayerLocalPlayPauseButton.drawable.constantState) {
                ContextCompat.getDrawable(this, R.drawable.ic_play)?.constantState -> {
                    if (castingAndConnected) {
                        castPlayer?.playWhenReady = true
                    } else {
                        player?.playWhenReady = true
                    }
                    updatePlayPauseIcon(true)
                }
                ContextCompat.getDrawable(this, R.drawable.ic_pause)?.constantState -> {
                    if (castingAndConnected) {
                        castPlayer?.playWhenReady = false
                    } else {
                        player?.playWhenReady = false
                    }
                    updatePlayPauseIcon(false)
                }
            }
        }

        binding.tvShowProgressBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            var seekPosition: Long = 0
            // Progress is in seconds, since the bar's max is the duration in seconds; both time
            // labels follow the thumb, the second showing time left.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekPosition = seekBar.progress.toLong()
                binding.tvShowPlayerLocalStartTime.text = Utils.timeFromSeconds(seekPosition)
                binding.tvShowPlayerLocalProgressTime.text =
                    Utils.timeFromSeconds(durationSeconds - seekPosition)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekPosition = 0
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seconds are turned into milliseconds for seekTo; for example, progress 90 seeks
                // to 90000 ms and stores 90 as the shared position.
                seekPosition = TimeUnit.SECONDS.toMillis(seekBar.progress.toLong())
                currentPositionSeconds =
                    if (castingAndConnected) {
                        castPlayer?.seekTo(seekPosition)
                        TimeUnit.MILLISECONDS.toSeconds(seekPosition)
                    } else {
                        player?.seekTo(seekPosition)
                        TimeUnit.MILLISECONDS.toSeconds(seekPosition)
                    }
                seekPosition = 0
            }
        })

        binding.fullscreenAddToFavourites.setOnClickListener(TvShowPlayerClickListener(this, 1))

        binding.tvShowPlayerOverlayControls.bind {
            // Only swipes, control toggling and offset seeks act here; every other overlay action
            // is ignored in this player.
            when (it) {
                is SwipeAction -> playSiblingEpisode(it.swipeUp)
                is ToggleControls -> toggleControls()
                is PlayWithOffsetAction -> playWithOffset(it.seconds)
                is AddToFavourites -> {}
                is ClickOnChannel -> {
                }
                is ClickOnProgramme -> {
                }
                GoLive -> {
                }
                Mute -> {
                }
                SetChannelsAndUpdate -> {
                }
                SetEpgAndUpdate -> {
                }
                is SetProgramme -> {
                }
            }
        }

        binding.tvShowPlayerLocalView.setShowBuffering(StyledPlayerView.SHOW_BUFFERING_WHEN_PLAYING)
    }

    override fun onPause() {
        super.onPause()
        // The player is released first so that releasePlayer can still read its position and
        // duration to save progress.
        releasePlayer()
        progressTimer?.also { it.stopAndClean() }
        progressTimer = null
        controlsTimer?.also { it.stopAndClean() }
        controlsTimer = null
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> {
                // ExoPlayer reports milliseconds and the bar works in seconds; for example,
                // 2712345 ms gives a max of 2712.
                durationSeconds = TimeUnit.MILLISECONDS.toSeconds(player?.duration ?: 0L)
                binding.tvShowProgressBar.max = durationSeconds.toInt()
                binding.tvShowPlayerLocalStartTime.text = "00:00"
                binding.tvShowPlayerLocalEndTime.text = Utils.timeFromSeconds(durationSeconds)
                showLength(durationSeconds)
                updatePlayPauseIcon(true)
            }
            Player.STATE_ENDED -> {
                // Compares the playing index with the item count, or with -2 when there is no
                // adapter; when they differ, playSiblingEpisode(false) takes the adapter's
                // previous episode.
                val last = episodeAdapter?.itemCount ?: -2
                if (episodeAdapter?.playingEpisodeIndex != last)
                    playSiblingEpisode(false)
                updatePlayPauseIcon(false)
            }
        }

        updateShowInfo()
    }

    override fun onPlayerError(error: PlaybackException) {
        error.message?.run { Toast.makeText(this@TvShowPlayerActivity, this, Toast.LENGTH_LONG).show() }
        // Forces a new play URL request on the next onResume.
        needsPlayUrl = true
    }

    override fun onResume() {
        super.onResume()

        // While casting, the local player is released so only the Cast device plays.
        if (castingAndConnected) {
            releasePlayer()
        } else {

            if (player == null) {
                player = exoHelper.initializePlayer(false)
                player!!.addListener(this)
                binding.tvShowPlayerLocalView.player = player
                try {
                    // seekToDefaultPosition throws if the stored index is outside the player's
                    // timeline, so the catch falls back to the default position of the current
                    // item.
                    player!!.seekToDefaultPosition(resumeItemIndex)
                } catch (e: IllegalSeekPositionException) {
                    player!!.seekToDefaultPosition()
                }
                player!!.playWhenReady = true
                needsPlayUrl = true
            }

            // A new player or a past error needs a new URL; otherwise the last URI is set up again
            // as an HLS source.
            if (needsPlayUrl) {
                playUrlViewModel.requestPlayUrl(
                    false,
                    currentEpisode?.episodeId
                )
            } else {
                val uri = Uri.parse(currentVideoUri)
                val mediaSource = exoHelper.hlsMediaSource(uri)
                player!!.setMediaSource(mediaSource)
                player!!.prepare()
            }
        }

        updateProgressAndShows(true)

        // After 3 seconds, the bars slide off screen if the flag is still false.
        controlsTimer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread { if (!controlsVisible) toggleControls() }
                }
            }, 3000)
        }

        updateFavouriteIcon(vodItem)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        // True when the touch lands above the height of the top bar, below the top of the bottom
        // bar, or left of x 0.
        val fromY =
            y < binding.tvShowPlayerLocalTopControls.height || y > binding.tvShowPlayerLocalBottomControls.top || x < 0f
        // Touches in the middle area, or any touch while the flag is set, are used up and toggle
        // the controls when the finger is lifted; others go on to the default handling.
        if (!fromY || controlsVisible) {
            if (event.action == MotionEvent.ACTION_UP) toggleControls()
            return true
        }
        return false
    }

    private fun playWithOffset(seconds: Int) {
        // Adds the offset to the stored second, then seeks to it; for example, 100 with -10 seeks
        // to 90000 ms.
        currentPositionSeconds += seconds
        val position = TimeUnit.SECONDS.toMillis(currentPositionSeconds)

        if (castingAndConnected) {
            castPlayer?.seekTo(position)
        } else {
            player?.seekTo(position)
        }
    }

    internal fun updateView() {
        // Runs once per second from the progress timer.
        if (isDestroyed || isFinishing || currentEpisode != null) {
            if (player?.playWhenReady == true)
                currentPositionSeconds = TimeUnit.MILLISECONDS.toSeconds(player!!.currentPosition)
            // When both players are set to play, the Cast position is the one kept, since it is
            // written last.
            if (castPlayer?.playWhenReady == true)
                currentPositionSeconds = TimeUnit.MILLISECONDS.toSeconds(castPlayer!!.currentPosition)
            binding.tvShowProgressBar.progress = currentPositionSeconds.toInt()
        }
    }

    private fun playSiblingEpisode(next: Boolean) {
        // An adapter that is missing or returns null leads to a null episode, which playEpisode
        // ignores.
        val newEpisode = if (next) episodeAdapter?.getNextEpisode() else episodeAdapter?.getPreviousEpisode()
        playEpisode(newEpisode)
    }

    internal fun updatePlayPauseIcon(playing: Boolean) {
        when (playing) {
            true -> binding.tvShowPlayerLocalPlayPauseButton.setImageResource(R.drawable.ic_pause)
            false -> binding.tvShowPlayerLocalPlayPauseButton.setImageResource(R.drawable.ic_play)
        }
    }

    private fun releasePlayer() {
        player?.let { exo ->
            val remainingDuration = exo.duration - exo.currentPosition
            // More than 180000 ms left saves the position to resume from; with less left, and a
            // known duration, the stored length is reset to 0.
            if (remainingDuration > 180_000L) {
                saveProgress(exo.currentPosition)
            } else if (exo.duration != C.TIME_UNSET) {
                currentEpisode?.apply {
                    updateItemViewModel.updateLength(0L, episodeId, vodType)
                }
            }

            // The media item index is kept so the next player can seek to the same item.
            resumeItemIndex = exo.currentMediaItemIndex
            exo.release()
            player = null
        }
    }

    internal fun saveProgress(startTime: Long?) {
        // A null position means there is no player to read from, so nothing is saved.
        if (startTime == null) return
        currentEpisode?.apply {
            lastPlayTime = startTime
            updateEpisodeViewModel.update(this)
        }
        currentShow?.apply {
            // The show itself is only marked with 1 and the episode keeps the real position in
            // milliseconds.
            lastPlayTime = 1L
            updateItemViewModel.updateLength(
                1L, currentShow?.showId ?: 0,
                currentShow?.vodContentType ?: VodContentType.TV_SHOWS
            )
        }
    }

    private fun updateTitle(show: TvShow?, episode: TvShowEpisode?) {
        // Season numbers below 10 get a leading zero but episode numbers never do; for example,
        // season 3 episode 5 "Pilot" gives "S03 E5 Pilot" and season 12 gives "S12 E5 Pilot".
        val episodeTitle = if (episode == null) ""
        else if (episode.seasonNumber < 10) {
            "S0${episode.seasonNumber} E${episode.episodeNumber} ${episode.title}"
        } else {
            "S${episode.seasonNumber} E${episode.episodeNumber} ${episode.title}"
        }

        val showTitle = show?.title ?: ""
        // Gives a line such as "Show  -  S03 E5 Pilot"; with no episode, the part after the dash
        // is empty.
        binding.tvShowTitle.text = "$showTitle  -  $episodeTitle"
    }

    private fun showLength(seconds: Long) {
        binding.tvShowLength.apply {
            visibility = View.VISIBLE
            // toMinutes drops the remainder; for example, 2759 seconds shows as 45 minutes.
            text =
                getString(R.string.length_in_minutes, TimeUnit.SECONDS.toMinutes(seconds))
        }
    }

    internal fun playEpisode(episode: TvShowEpisode?) {
        // Null episodes, such as going past either end of the list, leave playback as it is.
        if (episode == null) return

        currentEpisode = episode
        scrollToEpisode(currentEpisode!!)
        updateTitle(currentShow, currentEpisode)

        if (castingAndConnected) {
            // A new episode on Cast starts from 0 seconds, not from the stored position.
            castTvShowEpisode(currentShow, currentEpisode, 0L)
        } else {
            playUrlViewModel.requestPlayUrl(false, currentEpisode?.episodeId)
        }
    }

    internal fun updateProgressAndShows(start: Boolean) {
        // Timer tasks run on a background thread, so each tick hands updateView to the UI thread;
        // the first run has no delay and the next ones come every 1000 ms.
        progressTimer = if (start) Timer().also {
            it.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    runOnUiThread { updateView() }
                }
            }, 0, 1_000)
        }
        else {
            // Stopping clears the field, so a later start makes a new timer.
            progressTimer?.let { timer -> timer.stopAndClean() }
            null
        }
    }

    private fun switchCastPlayback(toCast: Boolean) {
        if (toCast) {
            player?.run {
                // The local position is stored before pausing so the Cast session can start from
                // the same second and progress is saved.
                currentPositionSeconds = TimeUnit.MILLISECONDS.toSeconds(currentPosition)
                playWhenReady = false
                saveProgress(currentPosition)
            }

            castTvShowEpisode(currentShow, currentEpisode, currentPositionSeconds)
        } else {
            // Coming back from Cast, the local player resumes at the stored second; if no local
            // player exists, nothing happens here.
            player?.seekTo(TimeUnit.SECONDS.toMillis(currentPositionSeconds))
            player?.playWhenReady = true
        }
    }

    private fun onCastPlayerReady() {
        // Same duration setup as the local ready state, but read from the Cast player.
        durationSeconds = TimeUnit.MILLISECONDS.toSeconds(castPlayer?.duration ?: 0L)
        binding.tvShowProgressBar.max = durationSeconds.toInt()
        binding.tvShowPlayerLocalStartTime.text = "00:00"
        binding.tvShowPlayerLocalEndTime.text =
            Utils.timeFromSeconds(durationSeconds)
        showLength(durationSeconds)
        Timber.e(durationSeconds.toString())
    }

    private fun updateFavouriteIcon(item: VodItem?) {

        with(item) {
            // A null item leaves the favourite icon unchanged.
            if (this == null) return@with

            if (isFavorite)
                binding.fullscreenAddToFavourites.setImageResource(R.drawable.ic_favorite_selected)
            else binding.fullscreenAddToFavourites.setImageResource(R.drawable.ic_favorite_unselected)
        }
    }

    fun toggleControls() {
        if (isFinishing && isDestroyed) return

        val topBarHeight = binding.tvShowPlayerLocalTopControls.height
        val listWidth = binding.tvShowPlayerDataList.width

        val overlay = binding.tvShowPlayerOverlayControls

        // Each bar and arrow animates over 500 ms: with the flag set, back to offset 0; otherwise,
        // by its own size, the top bar up, the list left, the bottom bar down by the top bar's
        // height and the arrows by their height plus 50 px.
        if (controlsVisible) {
            binding.tvShowPlayerLocalTopControls.animate().translationYBy(topBarHeight.toFloat())
                .translationY(0f).setDuration(500L)
            binding.tvShowPlayerDataList.animate().translationXBy(listWidth.toFloat())
                .translationX(0f).setDuration(500L)
            // The overlay's arrows are asserted non-null, so this throws if either arrow is
            // absent.
            overlay.arrowDown!!.animate().translationYBy((overlay.arrowDown!!.height + 50).toFloat()).translationY(0f)
                .setDuration(500L)
            overlay.arrowUp?.animate()!!.translationYBy((-overlay.arrowUp!!.height - 50).toFloat())
                .translationY(0f).setDuration(500L)
            binding.tvShowPlayerLocalBottomControls.animate()
                ?.translationYBy(-topBarHeight.toFloat())?.translationY(0f)?.setDuration(500L)
        } else {
            binding.tvShowPlayerLocalTopControls.animate().translationYBy(0f)
                .translationY(-topBarHeight.toFloat()).setDuration(500L)
            binding.tvShowPlayerDataList.animate().translationXBy(0f)
                .translationX(-listWidth.toFloat()).setDuration(500L)
            overlay.arrowDown?.animate()!!.translationYBy(0f).translationY((-overlay.arrowDown!!.height - 50).toFloat())
                .setDuration(500L)
            overlay.arrowUp?.animate()!!.translationYBy(0f)
                .translationY((overlay.arrowUp!!.height + 50).toFloat()).setDuration(500L)
            binding.tvShowPlayerLocalBottomControls.animate().translationYBy(0f)
                .translationY(topBarHeight.toFloat()).setDuration(500L)
        }

        controlsVisible = !controlsVisible
    }

    private fun scrollToEpisode(episode: TvShowEpisode) {
        episodeAdapter?.also {
            val position = it.getPosition(episode)
            // Posting to the list runs the refresh and scroll after pending layout work, so the
            // position is applied to a laid-out list.
            binding.tvShowPlayerDataList.post {
                it.notifyDataSetChanged()
                binding.tvShowPlayerDataList.scrollToPosition(position)
            }
        }
    }

    private fun updateShowInfo() {
        currentShow?.apply {
            updateTitle(this, currentEpisode)
            // Year is nullable, so a missing year clears the text.
            binding.tvShowYear.text = year?.toString()
            binding.tvShowRating.text = rating
            binding.tvShowDirector.text = director
        }
    }

    companion object {
        /**
         * Keys for the intent extras read in onCreate.
         */
        const val TV_SHOW_EPISODE = "season_number"
        const val TV_SHOW = "tv_show"
    }
}
