/*
 * Shows the details screen for one TV show whose id arrives as the int extra "tv_show". The show
 * is requested from GetTvShowViewModel and its result is observed, while favorite changes come
 * back through VodItemUpdateViewModel and update the favorite icon. A preview ExoPlayer, once
 * ready, plays muted in place of the poster, and the poster comes back on end, error, pause or a
 * tap on the play item. The tab listener is registered only between onResume and onPause, and its
 * callbacks do nothing here.
 */
package com.zenvelio.iptv.front.newvod.shows

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.cast.framework.CastSession
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.viewmodels.vod.VodItemUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.vod.shows.GetTvShowViewModel
import com.zenvelio.iptv.databinding.ActivityVodDetailsBinding
import com.zenvelio.iptv.front.base.VodCastAwareActivity
import com.zenvelio.iptv.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityResourceObserver
import unnamed.ResourceObserver
import unnamed.ShowDetailsClickListener
import unnamed.UiActionRunnable

class ShowDetailsActivity : VodCastAwareActivity(), OnTabSelectedListener, Player.Listener {

    internal var currentTvShow: TvShow? = null
    internal lateinit var binding: ActivityVodDetailsBinding
    private var tvShowId: Int? = null
    private val tvShowViewModel by viewModel<GetTvShowViewModel>()
    internal val vodItemViewModel by viewModel<VodItemUpdateViewModel>()
    internal var volumeOnIcon: Drawable? = null
    internal var volumeOffIcon: Drawable? = null
    /**
     * Last nonzero preview volume, written when playback becomes ready and read back by the mute
     * toggle.
     */
    internal var savedVolume = 0f
    internal var previewPlayer: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVodDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.extras?.let {
            // A missing key yields -1. If there are no extras at all, tvShowId stays null.
            tvShowId = it.getInt("tv_show", -1)
        }
        // Both a null and a -1 id close the screen.
        if (tvShowId == null || tvShowId == -1) {
            finish()
        }

        binding.vodPlayItem.setOnClickListener {
            resetPreview()
        }
        // Runs the posted action on the main thread 3000 ms after creation.
        Handler(mainLooper).postDelayed(UiActionRunnable(this, 9), 3000L)
        tvShowViewModel.tvShow.observe(this, ActivityResourceObserver(this, 8))
        tvShowViewModel.getTvShowBy(tvShowId)
        vodItemViewModel.updatedVodItem.observe(this, ResourceObserver(this, 13))
        binding.vodAddToUserList.setOnClickListener(ShowDetailsClickListener(this, 1))
        binding.vodMutePreview.setOnClickListener {
            previewPlayer?.apply {
                // A volume of exactly 0 counts as muted. For example, a preview that was ready at
                // volume 1.0 has savedVolume 1.0 and volume 0: one tap restores 1.0, and the next
                // tap sets it back to 0.
                if (this.volume == 0f) {
                    previewPlayer?.volume = savedVolume
                    binding.vodMutePreview.setImageDrawable(volumeOnIcon)
                } else {
                    previewPlayer?.volume = 0f
                    binding.vodMutePreview.setImageDrawable(volumeOffIcon)
                }
            }
        }
        // The icons load after the click handler is set, which works because the handler reads
        // them only when clicked.
        volumeOnIcon = ContextCompat.getDrawable(this, R.drawable.ic_volume_enabled)
        volumeOffIcon = ContextCompat.getDrawable(this, R.drawable.ic_vol_unmute)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with addOnTabSelectedListener in onResume, so the activity listens to tabs only
        // while in the foreground. Pausing also tears the preview down.
        binding.vodSeasonsTabs.removeOnTabSelectedListener(this)
        resetPreview()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                // The preview starts muted; the previous volume is kept for the mute toggle.
                previewPlayer?.volume?.takeIf { it > 0f }?.let { savedVolume = it }
                previewPlayer?.volume = 0f
                // Puts the preview player and its mute button in place of the poster.
                binding.vodPreviewPlayerView.visibility = View.VISIBLE
                binding.vodMutePreview.visibility = View.VISIBLE
                binding.vodPosterImage.visibility = View.GONE
            }

            // A finished preview is released and the poster shown again, the same as a tap on the
            // play item.
            Player.STATE_ENDED -> resetPreview()
        }
    }

    /**
     * Only the views are switched back here. The player stays assigned until resetPreview runs.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        binding.vodPreviewPlayerView.visibility = View.GONE
        binding.vodMutePreview.visibility = View.GONE
        binding.vodPosterImage.visibility = View.VISIBLE
    }

    private fun resetPreview() {
        // The listener is removed before release so that no further state callbacks reach this
        // activity.
        previewPlayer?.apply {
            removeListener(this@ShowDetailsActivity)
            release()
        }
        // Once the field is cleared, the mute toggle and later resets do nothing until a new
        // player is assigned.
        previewPlayer = null
        binding.vodPreviewPlayerView.player = null
        binding.vodPreviewPlayerView.visibility = View.GONE
        binding.vodMutePreview.visibility = View.GONE
        binding.vodPosterImage.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        binding.vodSeasonsTabs.addOnTabSelectedListener(this)
        // With no show loaded yet, vodItem is null and updateFavoriteIcon returns without changes.
        updateFavoriteIcon(currentTvShow?.vodItem)
    }

    /**
     * Copies isFavorite onto currentTvShow and then picks the icon from that copied flag.
     */
    internal fun updateFavoriteIcon(it: VodItem?) {
        it ?: return
        currentTvShow?.favorite = it.isFavorite
        if (currentTvShow?.favorite == true) {
            binding.vodAddToUserList.setImageResource(R.drawable.ic_favorite_selected)
        } else {
            binding.vodAddToUserList.setImageResource(R.drawable.ic_favorite_unselected)
        }
    }

    /**
     * Cast session events cause no change on this screen.
     */
    override fun onCastSessionDisconnected(castSession: CastSession?) {

    }

    override fun onCastSessionConnected(castSession: CastSession?) {
    }

    override fun onCastSessionResumed(castSession: CastSession?) {
    }

    override fun onCastPlayPause(isPlaying: Boolean, lastCheckedSessionState: Int) {
    }

    override fun onTabSelected(tab: Tab?) = Unit

    override fun onTabUnselected(tab: Tab?) = Unit

    override fun onTabReselected(tab: Tab?) = Unit

    /**
     * Passes the current show, which can still be null, along with the episode and its position to
     * the player screen.
     */
    fun onEpisodePlay(tvShowEpisode: TvShowEpisode?, position: Int) {
        Navigation.navigateToShowPlayerActivity(this, currentTvShow, tvShowEpisode, position)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
