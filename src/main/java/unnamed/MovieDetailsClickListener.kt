/*
 * Click handler for the movie details screen: kind 0 opens the preview player for the current VOD
 * item, and any other kind toggles mute on the preview player.
 */
package unnamed

import com.zenvelio.iptv.front.newvod.movies.MovieDetailsActivity
import com.zenvelio.iptv.navigation.Navigation

class MovieDetailsClickListener(
    private val activity: MovieDetailsActivity,
    private val kind: Int,
) : android.view.View.OnClickListener {
  override fun onClick(v: android.view.View?) {
    when (kind) {
      0 -> {
        // Passes the player's current position, or -1L when the player is null.
        Navigation.navigateToPreviewPlayerActivity(
          activity,
          activity.vodItem,
          activity.player?.currentPosition ?: -1L,
        )
      }

      else -> {
        // Toggle the preview's mute state, restoring the saved volume on unmute.
        if (activity.player?.volume == 0f) {
          activity.player?.volume = activity.savedVolume
          activity.binding.vodMutePreview.setImageDrawable(activity.volumeEnabledIcon)
        } else {
          activity.player?.volume = 0F
          activity.binding.vodMutePreview.setImageDrawable(activity.volumeMutedIcon)
        }
      }
    }
  }
}
