/*
 * Forwards each AdvertAction to HomeActivity.handleRowsCallback, casting receiver on every call,
 * so a wrong receiver fails there.
 */
package unnamed

import com.zenvelio.iptv.data.remote.responses.AdvertAction
import com.zenvelio.iptv.front.home.HomeActivity

class HandleRowsCallbackRef(private val receiver: Any) : Function1<AdvertAction, Unit> {
    override fun invoke(action: AdvertAction) {
        (receiver as HomeActivity).handleRowsCallback(action)
    }
}
