/*
 * Observes DataResource updates for the TV show player: observerId 0 handles playback responses,
 * and any other value stores the loaded episode. A successful non-live playback response records
 * the URL and creates the player on first use. It then loads the media source and either offers a
 * resume dialog or seeks; errors show dialogs. The stored episode later supplies the last play
 * time used for resuming.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.remote.responses.PlaySuccess
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity
import java.util.concurrent.TimeUnit

public class TvShowObserver(
    private val activity: TvShowPlayerActivity,
    private val observerId: Int
) : Observer<DataResource<*, *>> {
    override fun onChanged(value: DataResource<*, *>) {
        when (this.observerId) {
            0 -> {
                // Playback data
                if (value is DataResource.Success) {
                    val body = value.body as PlaySuccess
                    // Live responses are ignored entirely, including any error they carry.
                    if (!body.isLive) {
                        if (body.error != null) {
                            activity.dialog = DialogManager.showError(
                                activity,
                                body.error?.message,
                                DialogClickListener3(activity, 9)
                            )
                        } else {
                            activity.currentPositionSeconds = 0L
                            activity.currentVideoUri = body.url
                            activity.playbackEnded = false
                            // The player is built once, and later playback responses reuse it and
                            // only swap the media source.
                            if (activity.player == null) {
                                val player = activity.exoHelper.initializePlayer(false)
                                player.addListener(activity)
                                activity.binding.tvShowPlayerLocalView.player = player
                                try {
                                    // If resumeItemIndex is invalid for the player's timeline, the
                                    // seek throws and the current item's default position is used
                                    // instead.
                                    player.seekToDefaultPosition(activity.resumeItemIndex)
                                } catch (e: IllegalSeekPositionException) {
                                    player.seekToDefaultPosition()
                                }
                                player.playWhenReady = true
                                activity.player = player
                            }
                            val mediaSource = body.mediaSource
                            // Both the player and mediaSource are asserted non-null here, so a
                            // success body without a media source throws.
                            activity.player!!.setMediaSource(mediaSource!!)
                            activity.player!!.prepare()
                            var position = activity.currentPositionSeconds
                            val hasStartPosition = position > 0L
                            if (!hasStartPosition) {
                                // With no start position, the episode's lastPlayTime in
                                // milliseconds is converted, so 125000 ms becomes 125 s; a missing
                                // episode yields 0.
                                position = TimeUnit.MILLISECONDS.toSeconds(
                                    activity.currentEpisode?.lastPlayTime ?: 0L
                                )
                            }
                            // A nonzero resume point taken from the episode first asks the user
                            // through the resume dialog. Otherwise playback seeks straight to
                            // position, which is 0 when there is nothing to resume.
                            if (position > 0L && !hasStartPosition) {
                                DialogManager.showResumeMovieDialog(
                                    activity,
                                    position,
                                    TvShowSeekLambda(activity)
                                )
                            } else {
                                activity.player?.seekTo(TimeUnit.SECONDS.toMillis(position))
                            }
                            // Cleared so the next playback response does not inherit this
                            // position.
                            activity.currentPositionSeconds = 0L
                        }
                    }
                } else if (value is DataResource.Error) {
                    // Skips the dialog when the activity is finishing, since the dialog would
                    // attach to a window that is going away.
                    if (!activity.isFinishing) {
                        activity.dialog = AlertDialog.Builder(activity)
                            .setMessage(activity.getString(R.string.subscription_expired))
                            .setCancelable(false)
                            .setPositiveButton(
                                activity.getString(R.string.go_to_my_account),
                                DialogClickListener4(activity, 12)
                            )
                            .show()
                    }
                } else if (value is DataResource.UnknownError) {
                    // Unlike the other two dialogs, this one is not stored in activity.dialog.
                    DialogManager.showError(activity, value.error?.message)
                }
            }
            else -> {
                // Episode data
                if (value is DataResource.Success) {
                    activity.currentEpisode = value.body as TvShowEpisode
                }
            }
        }
    }
}
