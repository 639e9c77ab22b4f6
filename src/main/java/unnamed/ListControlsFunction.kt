package unnamed

import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.channels.landscape.FullScreenAction

/**
 * Function reference that forwards a [FullScreenAction] to the receiving [ChannelPlayerActivity]'s reactToListControls
 */
class ListControlsFunction(private val receiver: Any?) : Function1<FullScreenAction, Unit> {
    /**
     * The bound receiver must be a ChannelPlayerActivity, or this cast throws. Arity 1 matches the
     * single FullScreenAction argument.
     */
    override fun invoke(action: FullScreenAction) {
        (receiver as ChannelPlayerActivity).reactToListControls(action)
    }
}
