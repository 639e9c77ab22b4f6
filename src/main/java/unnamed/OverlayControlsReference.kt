package unnamed

import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.channels.landscape.FullScreenAction
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * This is a bound reference to ChannelPlayerActivity.reactToOverlayControls taking one argument.
 * The name and signature strings identify the reference, and the receiver must be a
 * ChannelPlayerActivity or invoke throws ClassCastException.
 */
class OverlayControlsReference(boundReceiver: Any?) :
    FunctionReferenceImpl(1, boundReceiver, ChannelPlayerActivity::class.java, "reactToOverlayControls", "reactToOverlayControls(Lcom/zenvelio/iptv/front/channels/landscape/FullScreenAction;)V", 0),
    Function1<FullScreenAction, Unit> {
    override fun invoke(action: FullScreenAction) {
        (this.receiver as ChannelPlayerActivity).reactToOverlayControls(action)
    }
}
