/*
 * Turns a right double-tap count into a forward skip: the label animates either way, and a seek
 * action goes to the overlay's full-screen callback only when the overlay is visible.
 */
package unnamed

import com.zenvelio.iptv.front.channels.landscape.PlayWithOffsetAction
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerOverlayControls
import kotlin.jvm.internal.Ref

class DoubleTapRightSeekHandler(
    private val skipOffset: Ref.IntRef,
    private val controls: TvShowPlayerOverlayControls,
    private val label: String,
) : Function2<Int, Boolean, Unit> {

    override fun invoke(
        clickCount: Int,
        isOverlayVisible: Boolean,
    ) {
        if (clickCount > 0) {
            skipOffset.element = clickCount * 10
            if (isOverlayVisible) {
                controls.animateSkipText(skipOffset.element, label, true)
                // If no callback is set, nothing seeks, yet the offset is still cleared.
                controls.onFullScreenAction?.invoke(PlayWithOffsetAction(skipOffset.element))
                skipOffset.element = 0
            } else {
                controls.animateSkipText(skipOffset.element, label, true)
            }
        }
    }
}
