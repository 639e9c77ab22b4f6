/*
 * Handles a double-tap skip on the preview player by writing ten times the incoming value into a
 * shared seek offset, which it then either applies or shows as a hint.
 */
package unnamed

import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.newvod.PreviewPlayerActivity
import com.zenvelio.iptv.shared.utils.animateShowHide
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class PreviewDoubleTapSkipLambda(private val seekOffset: Ref.IntRef, private val activity: PreviewPlayerActivity) :
    Lambda<Unit>(2), Function2<Int, Boolean, Unit> {
    override fun invoke(value: Int, skipValue: Boolean) {
        // For example, value 3 sets the offset to 30. This happens even when value is not
        // positive, in which case nothing else follows.
        seekOffset.element = (value * 10)
        val offsetValue = seekOffset.element
        if (value > 0) {
            // With skipValue set, playback jumps by the offset and the offset is reset to 0.
            // Without it, the offset, such as 30, is formatted into the right-side label, which is
            // then animated.
            if (skipValue) {
                activity.playWithOffset(offsetValue)
                seekOffset.element = 0
            } else {
                val stringTemplate = activity.getString(R.string.skip_forward_for_10s)
                val shortMsg = java.lang.String.format(stringTemplate, *arrayOf(seekOffset.element))
                activity.binding.vodPlayerDoubleTapRightText.text = shortMsg
                activity.binding.vodPlayerDoubleTapRightText.animateShowHide()
            }
        }
    }
}
