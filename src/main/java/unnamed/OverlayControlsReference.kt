package unnamed

import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.channels.landscape.FullScreenAction

/**
 * This is a bound reference to ChannelPlayerActivity.reactToOverlayControls taking one argument.
 * The receiver must be a ChannelPlayerActivity or invoke throws ClassCastException.
 */
class OverlayControlsReference(private val receiver: Any?) : Function1<FullScreenAction, Unit> {
    override fun invoke(action: FullScreenAction) {
        (receiver as ChannelPlayerActivity).reactToOverlayControls(action)
    }
}
