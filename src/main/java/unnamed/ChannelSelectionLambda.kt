/*
 * Reacts to a channel pick on the main screen, either opening the player or scrolling the synced
 * lists to that channel.
 */
package unnamed

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.front.main.MainActivity

internal class ChannelSelectionLambda(private val activity: MainActivity) :
    (Channel, Boolean) -> Unit {

    override fun invoke(channel: Channel, openPlayer: Boolean) {
        if (openPlayer) {
            activity.openChannel(channel, true)
            // Remember the selected channel's position in the previews list
            activity.channelPosition = activity.previewsAdapter?.getPosition(channel) ?: 0
        } else {
            // If previewsAdapter is null, the position falls back to 0, and the synced lists then
            // go to and play the first position.
            activity.channelPosition = activity.previewsAdapter?.getPosition(channel) ?: 0
            activity.scrollSyncHelper?.goAndPlayAtPosition(activity.channelPosition)
        }
    }
}
