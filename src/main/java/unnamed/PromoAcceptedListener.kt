package unnamed

import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.front.home.HomeActivity

class PromoAcceptedListener(private val activity: HomeActivity) : (Int) -> Unit {
    /**
     * Data reloads only when the promo code is accepted; other result codes are ignored.
     */
    override fun invoke(code: Int) {
        if (ErrorCode.PROMO_CODE_ACCEPTED.toValue() == code) {
            activity.refreshData()
        }
    }
}
