package unnamed

import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.front.vod.VodHomeActivity

/**
 * Play button of the mobile-data dialog on the VOD home screen; the fullscreen flag is ignored.
 */
class MobileDataPlayCallback(
    private val activity: VodHomeActivity,
    private val item: VodItem,
) : (Boolean) -> Unit {
    override fun invoke(fullscreen: Boolean) {
        activity.playVodItem(item)
    }
}
