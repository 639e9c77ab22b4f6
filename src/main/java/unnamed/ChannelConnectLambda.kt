/*
 * Callback that ignores its Boolean argument and opens the channel with the activity's current
 * castingAndConnected value.
 */
package unnamed

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.front.althome.AltHomeActivity

class ChannelConnectLambda(
    val activity: AltHomeActivity,
    val channel: Channel
) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        activity.openChannel(activity.castingAndConnected, channel)
    }
}
