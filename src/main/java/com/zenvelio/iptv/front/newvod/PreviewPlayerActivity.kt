package com.zenvelio.iptv.front.newvod

import android.os.Bundle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.zenvelio.iptv.R
import com.zenvelio.iptv.databinding.ActivityPreviewPlayerBinding
import com.zenvelio.iptv.front.base.VodCastAwareActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.MultiTapDetector
import com.zenvelio.iptv.shared.utils.Utils
import com.zenvelio.iptv.shared.utils.hideSystemUI
import com.zenvelio.iptv.shared.utils.stopAndClean
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.jvm.internal.Ref
import unnamed.ActionRunnable
import unnamed.ClickActionHandler
import unnamed.ClickActionListener2
import unnamed.DoubleTapLeftSeekHandler
import unnamed.PreviewDoubleTapSkipLambda
import unnamed.UiActionRunnable

/**
 * Full-screen player for a movie's preview, opened from the details screen at the position the
 * inline preview had reached.
 */
class PreviewPlayerActivity : VodCastAwareActivity(), Player.Listener {
    internal lateinit var binding: ActivityPreviewPlayerBinding
    internal var player: ExoPlayer? = null
    internal var keepControlsVisible = false
    private var controlsVisible = true
    private var positionSeconds = 0L
    private var progressTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUI()

        intent.extras?.let {
            vodItem = it.getParcelable(Navigation.VOD_ITEM_KEY)
            positionSeconds = MILLISECONDS.toSeconds(it.getLong(Navigation.PLAYBACK_TIME_KEY, 0L).coerceAtLeast(0L))
        }
        binding.vodPlayerTitle.text = vodItem?.title
        binding.vodPlayerLocalView.resizeMode = resizeMode
        CastButtonFactory.setUpMediaRouteButton(this, binding.vodPlayerLocalMediaRouteButton)

        binding.vodPlayerExitButton.setOnClickListener(ClickActionHandler(this, 11))
        binding.vodPlayerLocalPlayPauseButton.setOnClickListener(ClickActionListener2(this, 11))
        binding.vodPlayerLocalView.setOnClickListener { ActionRunnable(this, 7).run() }
        val skipOffset = Ref.IntRef()
        MultiTapDetector(binding.vodPlayerDoubleTapRight, PreviewDoubleTapSkipLambda(skipOffset, this))
        MultiTapDetector(binding.vodPlayerDoubleTapLeft, DoubleTapLeftSeekHandler(skipOffset, this))
    }

    override fun onResume() {
        super.onResume()
        if (castingAndConnected) {
            castMovie(vodItem, positionSeconds)
        } else if (player == null) {
            player = exoHelper.initializePlayer(false).also {
                it.addListener(this)
                binding.vodPlayerLocalView.player = it
                vodItem?.trailerUrl?.let { url -> it.setMediaItem(MediaItem.fromUri(url), SECONDS.toMillis(positionSeconds)) }
                it.playWhenReady = true
                it.prepare()
            }
        }
        setProgressTimerRunning(true)
        binding.root.postDelayed(ActionRunnable(this, 7), 3000L)
    }

    override fun onPause() {
        super.onPause()
        setProgressTimerRunning(false)
        player?.let {
            positionSeconds = MILLISECONDS.toSeconds(it.currentPosition)
            it.removeListener(this)
            it.release()
        }
        player = null
    }

    internal fun playWithOffset(offsetSeconds: Int) {
        positionSeconds += offsetSeconds
        val positionMillis = SECONDS.toMillis(positionSeconds)
        if (castingAndConnected) castPlayer?.seekTo(positionMillis) else player?.seekTo(positionMillis)
    }

    internal fun updateView() {
        val positionMillis = if (castingAndConnected) castPlayer?.currentPosition else player?.currentPosition
        positionMillis?.let { positionSeconds = MILLISECONDS.toSeconds(it) }
        binding.vodEpgProgressBar.progress = positionSeconds.toInt()
        binding.vodPlayerLocalProgressTime.text = Utils.timeFromSeconds(positionSeconds)
    }

    internal fun setProgressTimerRunning(running: Boolean) {
        progressTimer?.stopAndClean()
        progressTimer = null
        if (running) {
            progressTimer = Timer().apply {
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        runOnUiThread(UiActionRunnable(this@PreviewPlayerActivity, 8))
                    }
                }, 0L, 1000L)
            }
        }
    }

    internal fun updatePlayPauseIcon(isPlaying: Boolean) {
        binding.vodPlayerLocalPlayPauseButton.setImageResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play)
    }

    fun toggleControls() {
        val height = binding.vodPlayerLocalTopControls.height.toFloat()
        binding.vodPlayerLocalTopControls.animate().translationY(if (controlsVisible) -height else 0f).setDuration(500)
        binding.vodPlayerLocalBottomControls.animate().translationY(if (controlsVisible) height else 0f).setDuration(500)
        controlsVisible = !controlsVisible
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            val durationSeconds = MILLISECONDS.toSeconds(player?.duration ?: 0L)
            binding.vodEpgProgressBar.max = durationSeconds.toInt()
            binding.vodPlayerLocalEndTime.text = Utils.timeFromSeconds(durationSeconds)
        }
        updatePlayPauseIcon(player?.playWhenReady == true)
    }

    override fun onCastPlayPause(playing: Boolean, state: Int) = updatePlayPauseIcon(playing)

    override fun onCastSessionConnected(castSession: CastSession?) {
        player?.playWhenReady = false
        castMovie(vodItem, positionSeconds)
    }

    override fun onCastSessionDisconnected(session: CastSession?) {
        player?.seekTo(SECONDS.toMillis(positionSeconds))
        player?.playWhenReady = true
    }

    override fun onCastSessionResumed(castSession: CastSession?) {}
}
