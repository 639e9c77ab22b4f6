package unnamed

import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.front.vod.VodHomeActivity

/**
 * Forwards each selected VodItem to VodHomeActivity.onVodItemSelected, casting receiver on every
 * call.
 */
class VodItemSelectReference(private val receiver: Any) : Function1<VodItem, Unit> {
    override fun invoke(item: VodItem) {
        (receiver as VodHomeActivity).onVodItemSelected(item)
    }
}
