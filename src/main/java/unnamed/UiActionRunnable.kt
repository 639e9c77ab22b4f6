/*
 * Dispatches on its type code to one UI or player action on the context object it was built with,
 * casting that object to the class the branch expects. Codes 0 to 3 go through callShrunk with a
 * class, a method name and the target. Codes 4 to 8, 10 and 11 call refresh methods on player or
 * home activities, or run a plain lambda. Code 9 starts a trailer preview on the show details
 * screen, and any other code requests focus on a view. A context that does not match its type
 * throws ClassCastException.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.view.View

import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.zenvelio.iptv.front.althome.AltHomeActivity
import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.main.MainActivity
import com.zenvelio.iptv.front.newvod.PreviewPlayerActivity
import com.zenvelio.iptv.front.newvod.shows.ShowDetailsActivity
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity

class UiActionRunnable(private val context: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                callShrunk(Carousel::class.java, "a", context as Carousel)

            }

            1 -> {
                callShrunk(ActivityCompat::class.java, "a", context as Activity)

            }

            2 -> {
                callShrunk(DefaultAnalyticsCollector::class.java, "f", context as DefaultAnalyticsCollector)

            }

            3 -> {
                callShrunk(DashMediaSource::class.java, "b", context as DashMediaSource)

            }

            4 -> {
                (context as AltHomeActivity).updateUi()
            }

            5 -> {
                (context as () -> Unit).invoke()
            }
            6 -> {
                (context as ChannelPlayerActivity).updateView()
            }

            // Does nothing when the main activity has no scroll sync helper.
            7 -> {
                (context as MainActivity).scrollSyncHelper?.goAndPlayAtPosition(0)
            }

            8 -> {
                (context as PreviewPlayerActivity).updateView()
            }

            9 -> {
                context as ShowDetailsActivity
                val vodItem = context.currentTvShow?.vodItem
                // The preview starts only when the show has a non-empty trailer URL and the screen
                // is at least resumed. Otherwise the poster is shown and the player view is
                // hidden.
                if (vodItem != null && !vodItem.trailerUrl.isNullOrEmpty() &&
                    context.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    // An existing preview player is left untouched, so repeated runs do not create
                    // a second player.
                    if (context.previewPlayer == null) {
                        context.previewPlayer = context.exoHelper.initializePlayer(false)
                        context.previewPlayer!!.addListener(context)

                        // The player view takes the poster image's current size, so the trailer
                        // fills the poster's place.
                        val layoutParams = context.binding.vodPreviewPlayerView.layoutParams
                        layoutParams.also {
                            it.height = context.binding.vodPosterImage.height
                            it.width = context.binding.vodPosterImage.width
                        }
                        context.binding.vodPreviewPlayerView.layoutParams = layoutParams

                        context.binding.vodPreviewPlayerView.requestLayout()
                        context.binding.vodPreviewPlayerView.player = context.previewPlayer

                        // Playback is requested before the HLS source is set and prepared, so it
                        // begins as soon as preparation finishes.
                        context.previewPlayer!!.also { player ->
                            player.playWhenReady = true
                            player.setMediaSource(
                                context.exoHelper.hlsMediaSource(Uri.parse(vodItem.trailerUrl))
                            )
                            player.prepare()
                        }
                    }
                } else {
                    context.binding.vodPosterImage.visibility = View.VISIBLE
                    context.binding.vodPreviewPlayerView.visibility = View.GONE
                }
            }

            10 -> {
                (context as MoviePlayerActivity).updateView()
            }

            11 -> {
                (context as TvShowPlayerActivity).updateView()
            }

            else -> {
                (context as View).requestFocus()
            }
        }
    }

}
