package unnamed

import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.front.vod.VodHomeActivity

class PromoCodeHandler(private val activity: VodHomeActivity) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        // A non-Number argument throws ClassCastException. Codes other than PROMO_CODE_ACCEPTED
        // are ignored.
        val value = (o as Number).toInt()
        if (ErrorCode.PROMO_CODE_ACCEPTED.toValue() == value) {
            // Promo code accepted: drop the cached groups and the stored data
            activity.cachedData.tvGroups.clear()
            activity.cleanupViewModel.clearDb()
        }
    }
}
