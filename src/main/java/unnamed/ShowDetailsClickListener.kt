/*
 * Handles clicks on the show details screen: mode 0 plays with no episode and index -1, and other
 * modes send a favorite update for the current show.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.front.newvod.shows.ShowDetailsActivity

class ShowDetailsClickListener(private val activity: ShowDetailsActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> activity.onEpisodePlay(null, -1)
            else -> {
                // Without a current show, the update sends false, item id 0 and
                // VodContentType.UNKNOWN.
                val vodItem: VodItem? = activity.currentTvShow?.vodItem
                // Toggles the favorite flag of the show
                activity.vodItemViewModel.updateFavorite(
                    vodItem != null && !vodItem.isFavorite,
                    vodItem?.itemId ?: 0,
                    vodItem?.vodContentType ?: VodContentType.UNKNOWN
                )
            }
        }
    }
}
