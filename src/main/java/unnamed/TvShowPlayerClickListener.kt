/*
 * Handles two kinds of click in the TV show player, chosen by `action`. Value 0 saves the playback
 * position and closes the activity. Any other value marks the current show as a favourite.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity

class TvShowPlayerClickListener(val activity: TvShowPlayerActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Store the playback position, then close the player
            0 -> activity.apply {
                // While casting, the position comes from castPlayer, otherwise from the local
                // player. If the chosen player is null, saveProgress receives null.
                if (castingAndConnected) {
                    saveProgress(castPlayer?.currentPosition)
                } else {
                    saveProgress(player?.currentPosition)
                }
                finish()
            }

            // Add the current show to favorites
            else -> {
                // With no current show, the id falls back to -1 and the type to TV_SHOWS.
                activity.updateItemViewModel.updateFavorite(
                    true,
                    activity.currentShow?.showId
                        ?: -1,
                    activity.currentShow?.vodContentType ?: VodContentType.TV_SHOWS
                )
            }
        }
    }
}
