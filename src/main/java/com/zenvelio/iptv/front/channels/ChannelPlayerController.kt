/*
 * Owns one ExoPlayer built through the helper, binds it to the styled player view, and reports UI
 * changes to the host through the action callback. initializePlayer must run first: it creates the
 * player on the first call and toggles play/pause on later calls, while playWith only loads a
 * stream once a player exists. As a lifecycle observer it releases the player on pause and drops
 * the view reference on destroy, so after a pause the next initializePlayer builds a fresh player.
 * As a player listener it shows the play button once playback is ready.
 */
package com.zenvelio.iptv.front.channels

import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.zenvelio.iptv.data.DataExoHelper
import com.zenvelio.iptv.data.models.channel.Channel

import timber.log.Timber

class ChannelPlayerController constructor(
    private var playerView: StyledPlayerView?,
    private val exoHelper: DataExoHelper,
    private val playerCallback: (ChannelPlayerAction) -> Unit
) : Player.Listener, DefaultLifecycleObserver {

    private var player: ExoPlayer? = null
    /**
     * Volume restored on unmute; no code in this class changes it, so unmuting always sets volume
     * to 1.
     */
    private var unmutedVolume: Float = 1f

    fun getVolume(): Float {
        // With no player this reports 0, the same value as muted.
        return player?.volume ?: 0f
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying == true
    }

    /*  if Player is null, create new player instance and attach it to player View
    *   If it exists, toggle play/pause
    * Show play button
    */
    fun initializePlayer(channel: Channel?, isMuted: Boolean = false) {
        if (channel == null) return

        if (player == null) {
            val mPlayer = exoHelper.initializePlayer(false)
            mPlayer.addListener(this)
            playerView?.setPlayer(mPlayer)
            mPlayer.seekToDefaultPosition()
            player = mPlayer
        } else {
            player?.let {
                // An existing player has its playWhenReady flipped, so repeated calls alternate
                // between pause and play.
                it.playWhenReady = !it.playWhenReady
                playerCallback(ChannelPlayerAction.ToggleControls)
            }
        }
        if (isMuted) muteVolume(true) else muteVolume(false)
        playerCallback(ChannelPlayerAction.ShowPlayButton(true))
        playerView?.visibility = View.VISIBLE
    }

    fun muteVolume(muted: Boolean) {
        if (muted) {
            player?.volume = 0.0F
        } else {
            player?.volume = unmutedVolume
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        playerView = null
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        releasePlayer()
        super.onPause(owner)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            // Button visibility follows playWhenReady, so a player that is ready but paused sends
            // show = false.
            val isPlaying = player?.playWhenReady == true
            playerCallback(ChannelPlayerAction.ShowPlayButton(isPlaying))
        }
        super.onPlaybackStateChanged(playbackState)
    }

    /*
    * Create media source from channel stream url
    * Set it to player and start play
    * */
    fun playWith(streamUrl: String?, isMuted: Boolean = false) {
        if (streamUrl == null) return

        val source = exoHelper.getStreamMediaSource(streamUrl)
        Timber.e(streamUrl)
        // Before initializePlayer has created a player, or after a release, the stream is ignored.
        player?.let {
            it.playWhenReady = true
            playerView?.setPlayer(it)
            it.setMediaSource(source)
            it.prepare()
            playerView?.visibility = View.VISIBLE
            if (isMuted) player?.volume = 0.0f else player?.volume = unmutedVolume
        }
    }

    /*
    * Release Exoplayer instance and mark null
    * Hide player
    * */
    fun releasePlayer() {
        player?.let {
            it.removeListener(this)
            player?.release()
        }
        // Cleared even when there was no player, so the next initializePlayer always builds a new
        // instance.
        player = null
        playerView?.player = null
        playerView?.visibility = View.GONE
    }

    /*
    * Handle play/pause click
    * */
    fun handlePlayPause(isPlaying: Boolean): Boolean {
        player?.playWhenReady = isPlaying
        // Returns true when there is no player, even though nothing was set.
        return player?.playWhenReady ?: true
    }
}
