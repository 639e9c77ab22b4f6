/*
 * Callback that refreshes the radio list only when the received code equals the
 * accepted-promo-code value; any other code is ignored.
 */
package unnamed

import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.front.radio.RadioListActivity

internal class PromoCodeResultHandler(private val activity: RadioListActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        if (ErrorCode.PROMO_CODE_ACCEPTED.toValue() == value) {
            activity.refreshData()
        }
    }
}
