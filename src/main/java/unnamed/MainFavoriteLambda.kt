/*
 * Turns a channel action into a favourite update for the activity's current channel group.
 */
package unnamed

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.front.main.MainActivity

class MainFavoriteLambda(private val activity: MainActivity) : (Channel, Int) -> Unit {
    override fun invoke(channel: Channel, position: Int) {
        // The position argument is ignored. The call throws if channelGroup is null.
        activity.updateViewModel.updateFavorite(channel, activity.channelGroup!!, true)
    }
}
