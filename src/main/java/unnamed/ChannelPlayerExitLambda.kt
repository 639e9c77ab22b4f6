/*
 * Ignores its Boolean result, navigates to the main activity with true, then finishes the channel
 * player activity.
 */
package unnamed

import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.navigation.Navigation

internal class ChannelPlayerExitLambda(private val activity: ChannelPlayerActivity) :
    (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        Navigation.navigateToMainActivity(activity, true)
        activity.finish()
    }
}
