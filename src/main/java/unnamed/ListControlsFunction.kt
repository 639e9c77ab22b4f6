package unnamed

import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.channels.landscape.FullScreenAction
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference that forwards a [FullScreenAction] to the receiving [ChannelPlayerActivity]'s reactToListControls
 */
class ListControlsFunction(activity: Any?) : Function1<FullScreenAction, Unit>,
    FunctionReferenceImpl(1, activity, ChannelPlayerActivity::class.java, "reactToListControls",
        "reactToListControls(Lcom/zenvelio/iptv/front/channels/landscape/FullScreenAction;)V", 0) {
    /**
     * The bound receiver must be a ChannelPlayerActivity, or this cast throws. Arity 1 matches the
     * single FullScreenAction argument.
     */
    override fun invoke(action: FullScreenAction) {
        (receiver as ChannelPlayerActivity).reactToListControls(action)
    }
}
