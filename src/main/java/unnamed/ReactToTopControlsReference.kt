/*
 * Wraps the activity's reactToTopControls as a function value, so full-screen actions can be sent
 * wherever such a callback is expected.
 */
package unnamed

import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.channels.landscape.FullScreenAction

class ReactToTopControlsReference(private val activity: ChannelPlayerActivity) : (FullScreenAction) -> Unit {
    override fun invoke(action: FullScreenAction) {
        activity.reactToTopControls(action)
    }
}
