/*
 * Keeps a channel listing list and a preview list scrolled in step, and drives one preview player
 * for the item that ends up in view. setLists installs the layout managers and hands each list a
 * touch callback that carries the scroller moving the other list. Those scrollers are created
 * lazily and report the most visible preview items through handleScrollCallback. That method
 * aligns the listing and clicks the preview at the chosen position. Playback starts in
 * onGetPlayResourceSuccess, and restarts and resets go through resetVideoView, which releases the
 * current player and shows the placeholder again.
 */
package com.zenvelio.iptv.front.main.sync

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.zenvelio.iptv.data.DataExoHelper
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.front.main.previews.ChannelPreviewViewHolder
import com.zenvelio.iptv.shared.utils.addDecoration
import timber.log.Timber

class ListsScrollSyncHelper(
    internal val context: Context,
    internal val prefs: Prefs,
    val channelIdCallback: (channelId: Int?) -> Unit
) {

    companion object {
        /**
         * Scroll scale between the lists: PreviewScroller moves the preview list 4 px per px of
         * input, and ListingScroller moves the listing list 1 px per 4 px.
         */
        const val HEIGHT_RATIO = 4.0
    }

    internal var placeholderView: AppCompatImageView? = null

    internal var playerView: StyledPlayerView? = null

    private var listingRecyclerView: RecyclerView? = null
    internal var previewRecyclerView: RecyclerView? = null

    /**
     * Gates onGetPlayResourceSuccess, so no new player is started while this is false; it is set
     * through visibleStatus.
     */
    internal var visible = true

    internal var playingPosition = RecyclerView.NO_POSITION

    internal val previewLayoutManager = LinearLayoutManager(context)
    internal val listingLayoutManager = LinearLayoutManager(context)

    private var volume: Float = 1f

    /**
     * Lazy, so the scroller captures the list fields as they are at first access. setLists assigns
     * them before touching it, and later reassignments or cleanup do not reach an existing
     * scroller.
     */
    internal val listingScroller by lazy {
        ListingScroller(listingRecyclerView, previewRecyclerView, previewLayoutManager) { scrollData ->
            handleScrollCallback(scrollData)
        }
    }

    internal val previewScroller by lazy {
        PreviewScroller(previewRecyclerView, previewLayoutManager) { scrollData ->
            handleScrollCallback(scrollData)
        }
    }

    private val playerEventListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // Hides the placeholder image only once the player is ready to play; other states
                // leave it as it is.
                Player.STATE_READY -> placeholderView?.isVisible = false
            }
        }
    }

    fun checkAndRemovePlayingViews() {
        // always reset preview player view
        resetVideoView()
        // stop scroll in both lists
        previewRecyclerView?.stopScroll()
        listingRecyclerView?.stopScroll()
        // release players of all shown previews
        for (i in (0 until (previewRecyclerView?.childCount ?: 0))) {
            val child = previewRecyclerView?.getChildAt(i) ?: continue
            val holder = previewRecyclerView?.getChildViewHolder(child) ?: continue
            if (holder is ChannelPreviewViewHolder) {
                with(holder) {
                    playerView?.player?.run {
                        if (isPlaying || isLoading) {
                            release()
                        }
                    }
                }
            }
        }
    }

    private fun handleScrollCallback(scrollData: ScrollData) {
        placeholderView?.isVisible = true
        with(scrollData) {
            // play the item that is visible the most
            if (firstViewVisibilityPercentage > secondViewVisibilityPercentage) {
                goAndPlayAtPosition(firstPosition)
                Timber.e("scroll sync play at $firstPosition")
            } else {
                goAndPlayAtPosition(secondPosition)
                Timber.e("scroll sync play at $secondPosition")
            }
        }
    }

    /**
     * Both steps are posted so they run after any pending layout. If no preview view is laid out
     * at the position, findViewByPosition gives null and nothing is clicked.
     */
    fun goAndPlayAtPosition(position: Int) {
        Timber.i("go and play")
        resetVideoView()
        listingRecyclerView?.run {
            post {
                // Offset 0 puts the item at the top edge of the listing list.
                listingLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
        previewRecyclerView?.run {
            post {
                previewLayoutManager.findViewByPosition(position)?.performClick()
            }
        }
    }

    fun cleanup() {
        previewRecyclerView = null
        listingRecyclerView = null
        playerView = null
    }

    fun visibleStatus(isVisible: Boolean) {
        visible = isVisible
    }

    /*
    * Helpers
    * */
    private fun getPlayer() = playerView?.player

    fun muteVolume(muted: Boolean) {
        // Unmuting restores the stored level, not the level the player had before muting.
        if (muted) getPlayer()?.volume = 0F
        else getPlayer()?.volume = volume
    }

    /**
     * Returns 0 when no player is attached.
     */
    fun getVolume() = getPlayer()?.volume ?: 0f

    fun setLists(listingRecyclerView: RecyclerView?, previewRecyclerView: RecyclerView?) {
        this.listingRecyclerView = listingRecyclerView
        this.previewRecyclerView = previewRecyclerView
        listingRecyclerView?.run {
            layoutManager = listingLayoutManager
            addDecoration()
            setHasFixedSize(true)
            addOnItemTouchListener(ScrollRemovingOnTouchCallback(this, previewScroller))
        }
        this.previewRecyclerView?.run {
            layoutManager = previewLayoutManager
            addDecoration()
            // At most one preview view is kept in the view cache and one in the pool for view type
            // 0.
            setItemViewCacheSize(1)
            recycledViewPool.setMaxRecycledViews(0, 1)
            setHasFixedSize(true)
            addOnItemTouchListener(ScrollRemovingOnTouchCallback(this, listingScroller))
        }
    }

    fun onGetPlayResourceSuccess(
        exoHelper: DataExoHelper,
        playSuccess: PlayChannelSuccess,
        isMuted: Boolean = false,
    ) {
        // Nothing starts when the helper is hidden or the stream URL is empty; in that case the
        // previous player is left as it is.
        val existedUrl = playSuccess.playUrlResponse.streamUrl != ""
        if (visible && existedUrl) playerView?.run {
            // Releases the old player first, then a new one replaces it; the listener added below
            // hides the placeholder once the new player is ready.
            resetVideoView()
            player = exoHelper.initializePlayer(false)
            with(player!!) {
                playWhenReady = true
                addListener(playerEventListener)
                // The media source is set only for ExoPlayer instances; other Player
                // implementations are prepared without one.
                if (this is ExoPlayer) {
                    setMediaSource(exoHelper.getMediaSource(playSuccess))
                }
                prepare()
                playbackState
                // A muted start uses 0; otherwise it uses the stored volume, which muteVolume also
                // restores.
                val vol = if (isMuted) 0F else this@ListsScrollSyncHelper.volume
                this.volume = vol
            }
        }
    }

    /**
     * Also clears playingPosition to NO_POSITION; this runs before each new player and on each
     * position change.
     */
    fun resetVideoView() {
        placeholderView?.isVisible = true
        playingPosition = RecyclerView.NO_POSITION
        playerView?.player?.release()
        Timber.i("reset video view")
    }
}
