package unnamed

import com.zenvelio.iptv.front.home.HomeActivity

/**
 * Receiver must be a HomeActivity, or each invoke throws ClassCastException.
 */
class OpenBrowserCallbackRef(private val receiver: Any) : Function1<String, Unit> {
    override fun invoke(url: String) {
        val activity = receiver as HomeActivity
        activity.attemptActionViewFor(activity, url)
    }
}
