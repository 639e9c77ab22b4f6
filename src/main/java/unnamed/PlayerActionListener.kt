/*
 * Handles two movie player buttons, chosen by kind. Kind 0 saves the playback position, taken from
 * the cast player while casting is connected and from the local player otherwise, and then
 * finishes the activity. Any other kind asks the view model to flip the item's favorite flag.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity

class PlayerActionListener(
    private val activity: MoviePlayerActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // isFavorite == false is true only for an existing item that is not a favorite. With no
        // vodItem, false is sent together with id 0 and the UNKNOWN type.
        when (kind) {
            0 -> {
                // save the playback position and close
                if (activity.castingAndConnected) {
                    activity.saveWatchPosition(activity.castPlayer?.currentPosition)
                } else {
                    activity.saveWatchPosition(activity.player?.currentPosition)
                }
                activity.finish()
            }
            else -> {
                // toggle favorite
                activity.updateViewModel.updateFavorite(activity.vodItem?.isFavorite == false, activity.vodItem?.itemId ?: 0, activity.vodItem?.vodContentType ?: VodContentType.UNKNOWN)
            }
        }
    }
}
