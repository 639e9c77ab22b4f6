/*
 * Queues one of several deferred actions as a single Runnable, picked by the integer kind and
 * applied to target. run() casts target to the type its kind expects, so a mismatched pair fails
 * with ClassCastException only when it runs. Kinds 0 to 4 pass a class, a method name and the
 * target to callShrunk. Kinds 5, 7, 9 and the fallback toggle player controls unless the activity
 * has keepControlsVisible set. Kind 6 shows a dialog, and kind 8 starts or hides a trailer
 * preview.
 */
package unnamed

import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.firebase.installations.FirebaseInstallations
import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.newuser.NewUserActivity
import com.zenvelio.iptv.front.newvod.PreviewPlayerActivity
import com.zenvelio.iptv.front.newvod.movies.MovieDetailsActivity
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity

class ActionRunnable(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // Here the class is looked up by name when the task runs, so its absence raises
            // ClassNotFoundException then, and target is passed uncast.
            0 -> callShrunk(Class.forName("androidx.activity.ComponentDialog"), "a", target)
            1 -> callShrunk(WorkInitializer::class.java, "b", target as WorkInitializer)
            2 -> callShrunk(DashMediaSource::class.java, "a", target as DashMediaSource)
            3 -> callShrunk(SsMediaSource::class.java, "a", target as SsMediaSource)
            4 -> callShrunk(FirebaseInstallations::class.java, "b", target as FirebaseInstallations)
            5 -> {
                val activity = target as ChannelPlayerActivity
                if (!activity.keepControlsVisible) {
                    activity.fullScreenViewDelegate?.toggleControls(true)
                }
            }
            6 -> {
                val activity = target as NewUserActivity
                // No dialog is built once the activity is finishing, since showing a window for it
                // then can throw.
                if (!activity.isFinishing) {
                    val dialog = AlertDialog.Builder(activity).setMessage(activity.getString(R.string.sms_code_sent))
                        .setCancelable(false).setPositiveButton("OK", DialogClickListener4(activity, 7)).create()
                    // The dialog cannot be cancelled, so only its OK button closes it; that
                    // button's listener gets the activity and kind 7. The reference is stored
                    // before show().
                    activity.alertDialog = dialog
                    dialog.show()
                }
            }
            7 -> {
                val activity = target as PreviewPlayerActivity
                if (!activity.keepControlsVisible) {
                    activity.toggleControls()
                }
            }
            8 -> {
                val activity = target as MovieDetailsActivity
                val movie = activity.vodItem
                // An empty trailer URL counts as missing, which leaves the poster shown and the
                // preview hidden.
                if (movie?.trailerUrl != null && movie.trailerUrl != "") {
                    // Start the trailer preview only once, sized like the poster it covers
                    if (activity.player == null) {
                        val player = activity.exoHelper.initializePlayer(false)
                        player.addListener(activity)
                        val vodPreviewPlayerView = activity.binding.vodPreviewPlayerView
                        val layoutParams = vodPreviewPlayerView.layoutParams
                        // Copies the poster's laid-out size; before layout both values are 0,
                        // which gives the preview zero size.
                        layoutParams.height = activity.binding.vodPosterImage.height
                        layoutParams.width = activity.binding.vodPosterImage.width
                        vodPreviewPlayerView.layoutParams = layoutParams
                        vodPreviewPlayerView.requestLayout()
                        activity.binding.vodPreviewPlayerView.player = player
                        // Storing the player is what makes later runs of kind 8 skip this setup.
                        activity.player = player
                        player.playWhenReady = true
                        val exoHelper = activity.exoHelper
                        val uri = Uri.parse(movie.trailerUrl)
                        player.setMediaSource(exoHelper.hlsMediaSource(uri))
                        player.prepare()
                    }
                } else {
                    activity.binding.vodPosterImage.visibility = View.VISIBLE
                    activity.binding.vodPreviewPlayerView.visibility = View.GONE
                }
            }
            9 -> {
                val activity = target as MoviePlayerActivity
                if (!activity.keepControlsVisible) {
                    activity.toggleControls()
                }
            }
            else -> {
                // Every kind outside 0 to 9 lands here.
                val activity = target as TvShowPlayerActivity
                if (!activity.keepControlsVisible) {
                    activity.toggleControls()
                }
            }
        }
    }
}
