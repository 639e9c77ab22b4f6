/*
 * Reloads MainActivity's groups only when the received code equals the promo-code-accepted error
 * code; any other code is ignored.
 */
package unnamed

import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.front.main.MainActivity

public class PromoCodeAcceptedHandler(
    private val activity: MainActivity
) : Function1<Int, Unit> {
    override fun invoke(code: Int) {
        if (ErrorCode.PROMO_CODE_ACCEPTED.toValue() == code) {
            activity.reloadGroups()
        }
    }
}
