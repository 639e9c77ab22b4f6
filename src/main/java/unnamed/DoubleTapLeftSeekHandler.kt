/*
 * Turns a left double-tap count into an immediate backward seek when the overlay is visible, or
 * else into an animated label showing the skip.
 */
package unnamed

import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.newvod.PreviewPlayerActivity
import com.zenvelio.iptv.shared.utils.animateShowHide
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DoubleTapLeftSeekHandler(
    private val skipOffset: Ref.IntRef,
    private val activity: PreviewPlayerActivity,
) : Function2<Int, Boolean, Unit> {

    override fun invoke(
        clickCount: Int,
        isOverlayVisible: Boolean,
    ) {
        // Skipping back: the offset is negative, ten units per tap.
        skipOffset.element = clickCount * -10
        // A zero count sets the offset to 0 and does nothing else.
        if (clickCount > 0) {
            if (isOverlayVisible) {
                activity.playWithOffset(skipOffset.element)
                // Cleared so that no skip stays pending in the shared reference.
                skipOffset.element = 0
            } else {
                // Example: three taps give -30, shown as 30.
                activity.binding.vodPlayerDoubleTapLeftText.text =
                    activity.getString(R.string.skip_back_for_10s).format(abs(skipOffset.element))
                activity.binding.vodPlayerDoubleTapLeftText.animateShowHide()
            }
        }
    }
}
