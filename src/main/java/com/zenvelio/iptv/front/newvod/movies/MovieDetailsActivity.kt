/*
 * Shows the details of one movie passed in the launching intent under the key "movie", filling
 * text rows and a poster from it, and closes at once if that extra is absent. A trailer preview
 * plays in an embedded ExoPlayer, either when the preview button is tapped or automatically three
 * seconds after creation if the screen is resumed by then. The activity listens to its own player:
 * when playback becomes ready it mutes the player and swaps the poster for the video, and on end
 * or pause it releases the player and shows the poster again. savedVolume is shared between that
 * ready callback and the mute button to remember which volume to restore. The favorite button
 * sends a copy of the item with its flag flipped to the view model.
 */
package com.zenvelio.iptv.front.newvod.movies

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.gms.cast.framework.CastSession
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.viewmodels.vod.VodItemUpdateViewModel
import com.zenvelio.iptv.databinding.ActivityVodDetailsBinding
import com.zenvelio.iptv.front.base.VodCastAwareActivity
import com.zenvelio.iptv.shared.utils.getHtmlSpannedString
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.MovieDetailsClickListener
import unnamed.ResourceObserver

/**
 * Registers itself as the listener of each preview player it builds, so the playback callbacks
 * below drive the preview views.
 */
class MovieDetailsActivity : VodCastAwareActivity(), Player.Listener {
    /**
     * Null whenever no preview is playing; at most one instance exists because a new one is only
     * built after hidePlayer releases the old one.
     */
    internal var player: ExoPlayer? = null;
    internal lateinit var binding: ActivityVodDetailsBinding

    /**
     * Loaded at the end of onCreate and swapped onto the mute button as the preview is muted or
     * unmuted.
     */
    internal var volumeEnabledIcon: Drawable? = null
    internal var volumeMutedIcon: Drawable? = null

    private val viewModel by viewModel<VodItemUpdateViewModel>()

    /**
     * Nonzero means the preview is currently muted and holds the volume to restore; zero means it
     * is audible. Example: ready at volume 1.0 stores 1.0 and mutes, a tap restores 1.0 and stores
     * 0, and the next tap stores 1.0 again and mutes.
     */
    internal var savedVolume = 0f
    companion object {
        const val initialValue: Int = 0
    }

    /**
     * Removes the listener before release so a released player sends no more callbacks here, then
     * nulls the field so later calls do nothing and restores the poster.
     */
    private fun hidePlayer() {
        player?.let { Player ->
            Player.removeListener(this)
            Player.release()
        }
        player = null
        binding.apply {
            vodPreviewPlayerView.player = null
            vodPreviewPlayerView.visibility = View.GONE
            vodMutePreview.visibility = View.GONE
            vodPosterImage.visibility = View.VISIBLE
        }
    }

    /**
     * Reads only vodItem's flag, where null counts as not favorite.
     */
    internal fun refreshFavoriteIcon() {
        if (vodItem?.isFavorite == true) {
            binding.vodAddToUserList.setImageResource(R.drawable.ic_favorite_selected)
        } else {
            binding.vodAddToUserList.setImageResource(R.drawable.ic_favorite_unselected)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVodDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Everything below dereferences vodItem with !!, so this early finish is what keeps those
        // calls from throwing.
        vodItem = intent?.extras?.getParcelable("movie")
        if (vodItem == null) {
            finish()
            return
        }

        binding.apply {
            vodSeasonsViewpager.visibility = View.GONE
            vodSeasonsTabs.visibility = View.GONE
            // Without a trailer the preview button stays INVISIBLE rather than GONE, so it still
            // takes up its space in the layout.
            if (vodItem!!.trailerUrl.isNullOrEmpty()) {
                vodPreviewItem.visibility = View.INVISIBLE
            } else {
                vodPreviewItem.visibility = View.VISIBLE
            }
            vodTitle.text = vodItem!!.title
            vodSeasons.visibility = View.GONE
            vodRating.visibility = View.GONE
            vodDuration.visibility = View.GONE
            vodDescription.visibility = View.GONE
            vodYear.visibility = View.GONE
            vodAgeRating.visibility = View.GONE

            // The trim treats every character up to a space, control characters included, as
            // blank, so a whitespace-only director leaves the row unchanged.
            vodItem!!.director?.let { director ->
                if (director.trim { it <= ' ' }.isNotEmpty()) {
                    vodDirector.text =
                        this@MovieDetailsActivity.getHtmlSpannedString(R.string.meta_director,
                            director
                        )
                    vodDirector.visibility = View.VISIBLE
                }
            }

            vodItem!!.castMembers?.let { cast ->
                if (cast.trim { it <= ' ' }.isNotEmpty()) {
                    vodActors.text =
                        this@MovieDetailsActivity.getHtmlSpannedString(R.string.meta_actors,
                            cast
                        )
                    vodActors.visibility = View.VISIBLE
                }
            }

            vodItem!!.rating?.let { rating ->
                if (rating.isNotEmpty()) {
                    vodRating.text = this@MovieDetailsActivity.getHtmlSpannedString(R.string.meta_imdb_rating, rating)
                    vodRating.visibility = View.VISIBLE
                }
            }

            // Unlike the other fields, the duration is shown whenever it is non-null, even if it
            // is empty.
            vodItem!!.length?.let { length ->
                vodDuration.text = this@MovieDetailsActivity.getHtmlSpannedString(R.string.meta_duration, length)
                vodDuration.visibility = View.VISIBLE
            }

            vodItem!!.description?.let { description ->
                if (description.isNotEmpty()) {
                    vodDescription.text = this@MovieDetailsActivity.getHtmlSpannedString(R.string.meta_description, description)
                    vodDescription.visibility = View.VISIBLE
                }
            }

            // An age rating of zero or below is treated as unknown and stays hidden.
            vodItem!!.ageRating?.let { ageRating ->
                if (ageRating > 0) {
                    vodAgeRating.text = this@MovieDetailsActivity.getHtmlSpannedString(R.string.meta_age_rating, ageRating)
                    vodAgeRating.visibility = View.VISIBLE
                }
            }

            val posterUrl = vodItem!!.posterUrl
            // A null or blank poster URL hides the poster view instead of leaving an empty image.
            if (posterUrl != null && posterUrl.trim { it <= ' ' }.isNotEmpty()) {
                Glide.with(this@MovieDetailsActivity)
                    .load(posterUrl)
                    .into(binding.vodPosterImage)
            } else {
                binding.vodPosterImage.visibility = View.GONE
            }

            vodPlayItem.setOnClickListener(MovieDetailsClickListener(this@MovieDetailsActivity, 0))

            vodPreviewItem.setOnClickListener {
                val trailerUrl = vodItem!!.trailerUrl
                // Returns early, which also makes the delayed automatic click harmless for movies
                // without a trailer.
                if (trailerUrl.isNullOrEmpty()) return@setOnClickListener
                // Releases any earlier preview first so repeated taps never leave two players
                // running.
                hidePlayer()
                player = ExoPlayer.Builder(it.context)
                    .build()
                    .apply {
                        setMediaItem(MediaItem.fromUri(trailerUrl))
                        addListener(this@MovieDetailsActivity)
                        prepare()
                        binding.vodPreviewPlayerView.player = this@apply
                        binding.vodPreviewPlayerView.videoSurfaceView?.visibility = View.VISIBLE
                        // Repeat-all loops the trailer, so playback keeps cycling instead of
                        // stopping at the end.
                        repeatMode = Player.REPEAT_MODE_ALL
                        playWhenReady = true
                        prepare()
                    }

            }
            val handler = android.os.Handler(mainLooper)
            handler.postDelayed( {
                // Auto-starts the preview after 3000 ms, but only if the screen is still resumed
                // then, so no player is built after the user has left.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) vodPreviewItem.performClick()
            }, 3000)

            viewModel.updatedVodItem.observe(this@MovieDetailsActivity, ResourceObserver(this@MovieDetailsActivity, 12))
            vodAddToUserList.setOnClickListener {
                // A null isFavorite counts as false, so the first tap on such an item marks it
                // favorite; vodItem itself is not reassigned here.
                viewModel.updateVodItem(
                    entry = vodItem!!.copy(
                        isFavorite = !(vodItem!!.isFavorite ?: false)
                    )
                )
                refreshFavoriteIcon()
            }

            vodMutePreview.setOnClickListener {
                val savedVolume = savedVolume
                // Positive means currently muted, so this branch unmutes by restoring the stored
                // volume and clearing it.
                if (savedVolume > 0.0F) {
                    player?.let {
                        savedVolume.also { vol ->
                            it.volume = vol
                        }
                        vodMutePreview.setImageDrawable(volumeEnabledIcon)
                        this@MovieDetailsActivity.savedVolume = 0f
                    }
                } else {
                    player?.let {
                        // Stores the current volume before muting so the next tap can restore it.
                        this@MovieDetailsActivity.savedVolume = it.volume
                        it.volume = 0.0f
                        vodMutePreview.setImageDrawable(volumeMutedIcon)
                    }
                }
            }

            volumeEnabledIcon = ContextCompat.getDrawable(
                this@MovieDetailsActivity,
                R.drawable.ic_volume_enabled
            )
            volumeMutedIcon = ContextCompat.getDrawable(
                this@MovieDetailsActivity,
                R.drawable.ic_vol_unmute
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Frees the player whenever the screen leaves the foreground; returning does not restart
        // the preview.
        hidePlayer()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                // Keeps an already stored volume when the player reports zero, then mutes, so the
                // preview always starts silent and the mute button can restore sound.
                player?.volume?.takeIf { it > 0f }?.let { savedVolume = it }
                player?.volume = 0.0F
                binding.apply {
                    vodPreviewPlayerView.visibility = View.VISIBLE
                    vodMutePreview.visibility = View.VISIBLE
                    vodPosterImage.visibility = View.GONE
                }
            }
            Player.STATE_ENDED -> {
                hidePlayer()
            }
        }
    }

    /**
     * Only switches the views back to the poster; the player itself is released later by onPause
     * or by the next preview tap.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        binding.apply {
            vodPreviewPlayerView.visibility = View.GONE
            vodMutePreview.visibility = View.GONE
            vodPosterImage.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the icon on every return to the screen so it shows the item's current flag.
        refreshFavoriteIcon()
    }

    /**
     * These cast callbacks, needed by the base class, are left empty, so cast events do not change
     * this screen.
     */
    override fun onCastPlayPause(playing: Boolean, state: Int) {}

    override fun onCastSessionConnected(session: CastSession?) {}

    override fun onCastSessionDisconnected(session: CastSession?) {}

    override fun onCastSessionResumed(session: CastSession?) {}
}
