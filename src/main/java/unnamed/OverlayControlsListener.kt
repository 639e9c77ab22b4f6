package unnamed

import com.zenvelio.iptv.front.channels.landscape.ChannelFullScreenViewDelegate
import com.zenvelio.iptv.front.channels.landscape.FullScreenAction

/**
 * Hands the overlay controls' actions to the delegate's listener; nothing happens once the
 * delegate has dropped it.
 */
class OverlayControlsListener(private val delegate: ChannelFullScreenViewDelegate) : (FullScreenAction) -> Unit {
    override fun invoke(action: FullScreenAction) {
        delegate.actionListener?.invoke(action)
    }
}
