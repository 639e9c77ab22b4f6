/*
 * Plays a movie either on the device with ExoPlayer or on a Cast receiver, and keeps a shared
 * position in whole seconds (positionSeconds) that moves between the two when a cast session
 * connects or disconnects. onCreate reads the item and its last play time from the intent extras,
 * fills the detail views and wires the buttons, seek bar and double-tap areas. onResume then
 * either loads the movie on the receiver or builds a local player, and either requests a play URL
 * or reuses currentVideoUri. While resumed, a one-second timer copies the player position into the
 * seek bar. onPause releases the player, stores the watch position through updateViewModel and
 * stops both timers.
 */
package com.zenvelio.iptv.front.vod.movies

import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.viewmodels.vod.VodItemUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodPlayUrlViewModel
import com.zenvelio.iptv.databinding.ActivityVodPlayerBinding
import com.zenvelio.iptv.front.base.VodCastAwareActivity
import com.zenvelio.iptv.shared.utils.MultiTapDetector
import com.zenvelio.iptv.shared.utils.Utils
import com.zenvelio.iptv.shared.utils.hideSystemUI
import com.zenvelio.iptv.shared.utils.stopAndClean
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS
import unnamed.ResourceObserver
import unnamed.ActivityResourceObserver
import unnamed.ForwardDoubleTapSeek
import unnamed.RewindDoubleTapSeek
import kotlin.jvm.internal.Ref

class MoviePlayerActivity : VodCastAwareActivity(), Player.Listener {
    internal lateinit var binding: ActivityVodPlayerBinding
    /**
     * Media item index captured just before the player is released, so the next onResume can seek
     * the new player back to it.
     */
    internal var savedMediaItemIndex = 0

    private var controlsVisible = false
    internal var keepControlsVisible = false
    /**
     * Stream address reused as an HLS source on resume when needsUrlRequest is false.
     */
    internal var currentVideoUri: String? = null
    /**
     * Set by every fresh player and by onPlayerError, so the next onResume asks playUrlViewModel
     * for a new URL instead of reusing currentVideoUri.
     */
    internal var needsUrlRequest = false
    internal var player: ExoPlayer? = null
    /**
     * Position in whole seconds, shared by the local player, the cast player and the seek bar,
     * whose progress and max are also in seconds.
     */
    internal var positionSeconds = 0L
    /**
     * Duration in seconds, read from the player on STATE_READY or from the cast player; the seek
     * bar shows remaining time from it.
     */
    private var durationSeconds = 0L

    private var progressTimer: Timer? = null
    private var controlsTimer: Timer? = null

    private val playUrlViewModel: VodPlayUrlViewModel by viewModel()
    internal val updateViewModel: VodItemUpdateViewModel by viewModel()

    override fun onCastSessionConnected(session: CastSession?) {
        // Cast Session Connected!
        switchCastState(true)
    }

    override fun onCastSessionDisconnected(session: CastSession?) {
        // Cast Session Disconnected!
        switchCastState(false)
    }

    override fun onCastSessionResumed(session: CastSession?) {}

    /**
     * The offset may be negative: with positionSeconds 100 and an offset of -10, the active player
     * seeks to 90000 ms.
     */
    internal fun playWithOffset(offsetSeconds: Int) {
        positionSeconds += offsetSeconds
        val positionMillis = SECONDS.toMillis(positionSeconds)
        if (castingAndConnected) {
            castPlayer?.seekTo(positionMillis)
        } else {
            player?.seekTo(positionMillis)
        }
    }

    /**
     * Runs once a second from the progress timer on the UI thread. It reads the position from
     * whichever player has playWhenReady set, and the cast player is checked second, so its value
     * wins if both are set.
     */
    internal fun updateView() {
        if (isDestroyed || isFinishing || vodItem != null) {
            if (player?.playWhenReady == true) {
                positionSeconds = MILLISECONDS.toSeconds(player!!.currentPosition)
            }
            if (castPlayer?.playWhenReady == true) {
                positionSeconds = MILLISECONDS.toSeconds(castPlayer!!.currentPosition)
            }
            binding.vodEpgProgressBar.progress = positionSeconds.toInt()
        }
    }

    /**
     * Runs again on every playback state change and cast play/pause. It returns early when
     * isAlive() is false or there is no item.
     */
    private fun bindVodItem(item: VodItem?) {
        if (!isAlive() ||
            item == null
        ) {
            return
        }

        binding.vodPlayerTitle.text = item.title
        binding.vodPlayerDescTitle.text = item.title

        item.year.let {
            // A year of null or -1 hides the year view.
            if (it == null || it == -1) {
                binding.vodPlayerYear.visibility = View.GONE
            } else {
                binding.vodPlayerYear.text = "$it"
                binding.vodPlayerDescYearText.text = "$it"
            }
        }

        item.length.let {
            // A null or zero length hides the length view; otherwise the minutes are formatted
            // through the length_in_minutes string.
            if (it == null || it == 0) {
                binding.vodPlayerLength.visibility = View.GONE
            } else {
                binding.vodPlayerLength.text = getString(R.string.length_in_minutes, item.length)
                binding.vodPlayerDescLengthText.text =
                    getString(R.string.length_in_minutes, item.length)
            }
        }

        item.rating.let {
            // Values that are blank after trimming count as missing, so whitespace-only ratings,
            // directors or poster URLs hide their views.
            if (it?.trim().isNullOrEmpty()) {
                binding.vodPlayerRating.visibility = View.GONE
            } else {
                binding.vodPlayerRating.text = item.rating
            }
        }

        item.director.let {
            if (it?.trim().isNullOrEmpty()) {
                binding.vodPlayerDirector.visibility = View.GONE
            } else {
                binding.vodPlayerDirector.text = item.director
                binding.vodPlayerDescDirectorText.text = item.director
            }
        }

        binding.vodPlayerDescCastMembersText.text = item.castMembers
        binding.vodPlayerDescText.text = item.description

        item.smallPosterUrl.let {
            if (it?.trim().isNullOrEmpty()) {
                binding.vodPlayerPosterImage.visibility = View.GONE
            } else {
                // The poster is the only view here set back to VISIBLE, so a poster URL that
                // arrives on a later call still shows.
                binding.vodPlayerPosterImage.visibility = View.VISIBLE
                Glide.with(this).load(it).into(binding.vodPlayerPosterImage)
            }
        }
    }

    internal fun updatePlayPauseButton(isPlaying: Boolean) {
        if (isPlaying) {
            binding.vodPlayerLocalPlayPauseButton.setImageResource(R.drawable.ic_pause)
        } else {
            binding.vodPlayerLocalPlayPauseButton.setImageResource(R.drawable.ic_play)
        }
    }

    /**
     * Saves where to resume before the player is dropped. Example: duration 7,200,000 ms at
     * position 7,000,000 ms leaves 200,000 ms, more than 180,000, so 7,000,000 is saved. At
     * 7,100,000 ms only 100,000 remain, so the stored time is reset to 0.
     */
    private fun releasePlayer() {
        player?.let { exoplayer ->
            // Save the play position while more than 3 min remain until the end
            if ((exoplayer.duration - exoplayer.currentPosition) > 180000) {
                saveWatchPosition(exoplayer.currentPosition)
            } else if (exoplayer.duration != C.TIME_UNSET) {
                // Near the end of the movie the play time is reset to 0
                vodItem?.let { item ->
                    updateViewModel.updateLength(0, item.itemId, item.vodContentType)
                }
            }

            // Read before release(), because the released player is discarded and the next
            // onResume seeks to this index.
            savedMediaItemIndex = exoplayer.currentMediaItemIndex
            exoplayer.release()
            player = null
        }
    }

    /**
     * Takes milliseconds. Nothing is stored when the position or vodItem is null.
     */
    internal fun saveWatchPosition(position: Long?) {
        position?.let {
            vodItem?.let { item ->
                updateViewModel.updateLength(
                    it,
                    item.itemId,
                    item.vodContentType
                )
            }
        }
    }

    /**
     * true starts a timer with no initial delay and a 1000 ms period. Its task runs on a timer
     * thread, so it posts updateView to the UI thread. false stops and drops the timer.
     */
    internal fun updateProgressAndDetails(enabled: Boolean) {
        if (enabled) { // Create and bind a timer to update the progress view every second
            progressTimer = Timer().apply {
                scheduleAtFixedRate(
                    object : TimerTask() {
                        override fun run() {
                            runOnUiThread { updateView() }
                        }
                    },
                    0L,
                    1000L
                )
            }
        } else {
            progressTimer?.stopAndClean()
            progressTimer = null
        }
    }

    /**
     * On connect, the local player is paused and its position is cut to whole seconds before it is
     * saved and cast. For example, 65,900 ms becomes 65 s, which is saved as 65,000 ms. On
     * disconnect, the local player seeks to positionSeconds, which updateView keeps current from
     * the cast player, and resumes.
     */
    private fun switchCastState(state: Boolean) {
        if (state) { // If casting, stop the Player, request an update
            player?.let {
                positionSeconds = MILLISECONDS.toSeconds(it.currentPosition)
                it.playWhenReady = false
                saveWatchPosition(SECONDS.toMillis(positionSeconds))
            }
            castMovie(vodItem, positionSeconds)
        } else { // If the cast has ended, continue playing on the phone
            player?.seekTo(SECONDS.toMillis(positionSeconds))
            player?.playWhenReady = true
        }

        toggleControls()
    }

    private fun updateCastDuration() { // Update duration and controls
        // A missing cast player gives 0. A duration of 5,400,000 ms becomes 5400 s, a seek bar max
        // of 5400 and a length of 90 minutes.
        durationSeconds = MILLISECONDS.toSeconds(castPlayer?.duration ?: 0)
        binding.vodEpgProgressBar.max = durationSeconds.toInt()
        binding.vodPlayerLocalStartTime.text = "00:00"
        binding.vodPlayerLocalEndTime.text =
            Utils.timeFromSeconds(durationSeconds)
        binding.vodPlayerLength.text =
            getString(R.string.length_in_minutes, SECONDS.toMinutes(durationSeconds))
    }

    override fun onCastPlayPause(isPlaying: Boolean, playbackState: Int) {
        // The duration is only read once the receiver is playing and ready, when its value is
        // usable.
        if (isPlaying && playbackState == Player.STATE_READY) { // Media is playing
            updateCastDuration()
        }

        updatePlayPauseButton(isPlaying)
        bindVodItem(vodItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVodPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUI()

        // Both observers are bound to this activity's lifecycle, so they stop delivering after it
        // is destroyed.
        playUrlViewModel.playData.observe(this, ResourceObserver(this, 17))
        updateViewModel.updatedVodItem.observe(this, ActivityResourceObserver(this, 12))

        // Setup MediaRouteButton
        CastButtonFactory.setUpMediaRouteButton(this, binding.vodPlayerLocalMediaRouteButton)

        // Get the item and its last play position from the intent, if any
        intent.extras?.let {
            vodItem = it.getParcelable("playItem")
            // Only movies resume from lastPlayTime, which is in ms: 125,000 becomes 125 s. Other
            // content types start at 0.
            positionSeconds = if (
                vodItem?.vodContentType == VodContentType.MOVIES
            ) {
                MILLISECONDS.toSeconds(vodItem?.lastPlayTime ?: 0)
            } else {
                0L
            }
        }

        // Setup player controls
        binding.vodPlayerLocalView.resizeMode = resizeMode
        bindVodItem(vodItem)

        // Setup UI Button listeners
        binding.vodPlayerExitButton.setOnClickListener { finish() }
        binding.vodPlayerLocalPlayPauseButton.setOnClickListener {
            if (castingAndConnected) {
                // During casting, the icon is not updated here; onCastPlayPause updates it when
                // the receiver reports its state.
                castPlayer?.let { it.playWhenReady = !it.playWhenReady }
            } else {
                player?.let {
                    it.playWhenReady = !it.playWhenReady
                    updatePlayPauseButton(it.playWhenReady)
                }
            }
        }

        // Setup Seekbar listener
        binding.vodEpgProgressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Stores seconds while dragging and milliseconds in onStopTrackingTouch.
            var seekValue: Long = 0L

            override fun onStartTrackingTouch(seekBar: SeekBar) { // Resets the Seekvalue
                seekValue = 0L
            }

            // Also fires for the progress updateView sets each second, so the time labels follow
            // playback as well as drags. With durationSeconds 5400 and progress 600, the labels
            // are built from 600 and 4800 seconds.
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Update the text view
                seekValue = seekBar.progress.toLong()
                binding.vodPlayerLocalStartTime.text =
                    Utils.timeFromSeconds((seekValue))
                binding.vodPlayerLocalProgressTime.text =
                    Utils.timeFromSeconds((durationSeconds - seekValue))
            }

            // Progress 600 s becomes 600,000 ms for the seek, and positionSeconds is set back to
            // 600 so the cast-switch and offset code start from the new spot.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seek to the new movie position "seconds" (in ms)
                seekValue = SECONDS.toMillis(seekBar.progress.toLong())

                positionSeconds = if (castingAndConnected) {
                    castPlayer?.seekTo(seekValue)
                    MILLISECONDS.toSeconds(seekValue)
                } else {
                    player?.seekTo(seekValue)
                    MILLISECONDS.toSeconds(seekValue)
                }

                seekValue = 0L
            }
        })

        // One counter is handed to both tap handlers, so forward and rewind taps work on the same
        // value.
        val seekOffset = Ref.IntRef()
        // Setup double tap
        MultiTapDetector(binding.vodPlayerDoubleTapRight, ForwardDoubleTapSeek(seekOffset, this))
        MultiTapDetector(binding.vodPlayerDoubleTapLeft, RewindDoubleTapSeek(seekOffset, this))

        // Setup the favourites button
        binding.vodPlayerAddToFavourites.setOnClickListener {
            vodItem?.let { item -> updateViewModel.toggleFavorite(item) }
        }
        // The options button is hidden here, although playback state changes still enable and
        // disable it.
        binding.vodPlayerOptionButton.visibility = View.GONE
    }

    /**
     * Releasing here saves the watch position each time the screen leaves the foreground. Stopping
     * the timers keeps their tasks from running against a released player.
     */
    override fun onPause() {
        super.onPause()

        releasePlayer()

        progressTimer?.stopAndClean()
        progressTimer = null
        controlsTimer?.stopAndClean()
        controlsTimer = null
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_ENDED -> { // Media has finished playing
                binding.vodPlayerOptionButton.isEnabled = false
            }
            Player.STATE_READY -> { // Media has started playing
                // Set the length in the view, no need to save it
                durationSeconds = MILLISECONDS.toSeconds(player?.duration ?: 0)
                binding.vodEpgProgressBar.max = durationSeconds.toInt()
                binding.vodPlayerLocalStartTime.text = "00:00"
                binding.vodPlayerLocalEndTime.text =
                    Utils.timeFromSeconds(durationSeconds)
                binding.vodPlayerLength.text =
                    getString(R.string.length_in_minutes, SECONDS.toMinutes(durationSeconds))

                binding.vodPlayerOptionButton.isEnabled = true

                updatePlayPauseButton(true)
            }
        }
        bindVodItem(vodItem)
    }

    override fun onPlayerError(error: PlaybackException) {
        // Errors without a message show no toast but still force a new URL request on the next
        // resume.
        error.message?.let { errorMsg ->
            // Show the error to the user
            Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show()
        }

        needsUrlRequest = true
    }

    override fun onResume() {
        super.onResume()

        if (castingAndConnected) { // Load the movie on the cast device unless it is already there
            val mediaTitle =
                castSession?.remoteMediaClient?.mediaInfo?.metadata?.getString(
                    MediaMetadata.KEY_TITLE
                )
            // The receiver's current title is compared with the item's title. A match counts as
            // the same movie, so it resumes there instead of being loaded again from
            // positionSeconds.
            if (vodItem?.title != mediaTitle) {
                castMovie(vodItem, positionSeconds)
            } else { // If not, update the seek bar
                updateCastDuration()
                castPlayer?.playWhenReady = true
            }

            // The current exoPlayer needs to be released.
            releasePlayer()
        } else { // Initialize the player if not playing
            if (player == null) { // Create a new player and listen for events
                // Every new player sets needsUrlRequest to true, so the else branch below runs
                // only when a player already existed at this resume.
                val newPlayer = exoHelper.initializePlayer(false)
                newPlayer.addListener(this)
                binding.vodPlayerLocalView.player = newPlayer

                // If the saved index is rejected for the current timeline, the player falls back
                // to its default position.
                try {
                    newPlayer.seekToDefaultPosition(savedMediaItemIndex)
                } catch (e: IllegalSeekPositionException) {
                    newPlayer.seekToDefaultPosition()
                }

                newPlayer.playWhenReady = true
                player = newPlayer // Force a new URL download to refresh the URLs
                needsUrlRequest = true
            }

            if (needsUrlRequest) { // If a download is needed, request it.
                playUrlViewModel.requestPlayUrl(false, vodItem?.itemId)
            } else { // Set a new media source
                val mediaSource = exoHelper.hlsMediaSource(Uri.parse(currentVideoUri))
                player!!.setMediaSource(mediaSource)
                player!!.prepare()
            }
        }

        // Update the progress timer
        updateProgressAndDetails(true)

        // Start the "Hide Controls" timer
        controlsTimer = Timer().apply {
            // One-shot: after 3000 ms it calls toggleControls once, which flips the bars from
            // their current state.
            schedule(
                object : TimerTask() {
                    override fun run() {
                        runOnUiThread { toggleControls() }
                    }
                },
                3000L
            )
        }

        updateFavouriteButton()
    }

    /**
     * Returning false leaves the event unconsumed. When the flag is false, a touch above the top
     * bar's height, below the bottom bar's top edge, or at a negative x is not consumed. Any other
     * touch is consumed, and its ACTION_UP toggles the controls.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches over the control bars are not handled while controlsVisible is false
        val x = event.x
        val y = event.y

        if ((y < binding.vodPlayerLocalTopControls.height ||
                    y > binding.vodPlayerLocalBottomControls.top ||
                    x < 0) &&
            !controlsVisible
        ) {
            return false
        }

        if (event.action == MotionEvent.ACTION_UP) {
            toggleControls()
        }
        return true
    }

    internal fun updateFavouriteButton() {
        if (vodItem?.isFavorite == true) { // The item is in the favourites list
            binding.vodPlayerAddToFavourites.setImageResource(R.drawable.ic_favorite_selected)
        } else {
            binding.vodPlayerAddToFavourites.setImageResource(R.drawable.ic_favorite_unselected)
        }
    }

    /**
     * When controlsVisible is false, both bars slide out of view: the top bar to -height and the
     * bottom bar to +height, using the top bar's height for both. When it is true, both slide back
     * to 0. Each animation lasts 500 ms, and then the flag flips.
     */
    fun toggleControls() {
        val height = binding.vodPlayerLocalTopControls.height.toFloat()
        if (controlsVisible) {
            // Move the top and bottom bars to their original positions
            binding.vodPlayerLocalTopControls.animate()?.translationYBy(height)
                ?.translationY(0f)?.setDuration(500)
            binding.vodPlayerLocalBottomControls.animate()?.translationYBy(-height)
                ?.translationY(0f)?.setDuration(500)
        } else {
            // Move the top and bottom bars outside the view area
            binding.vodPlayerLocalTopControls.animate()?.translationYBy(0f)
                ?.translationY(-height)?.setDuration(500)
            binding.vodPlayerLocalBottomControls.animate()?.translationYBy(0f)
                ?.translationY(height)?.setDuration(500)
        }
        controlsVisible = !controlsVisible
    }

    override fun onBackPressed() {
        // finish() leads to onPause, which releases the player and saves the watch position.
        finish()
    }
}
