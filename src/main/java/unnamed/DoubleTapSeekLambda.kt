package unnamed

import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import com.zenvelio.iptv.shared.utils.animateShowHide
import kotlin.jvm.internal.Ref

internal class DoubleTapSeekLambda(
    private val seekOffset: Ref.IntRef,
    private val activity: MoviePlayerActivity
) : (Int, Boolean) -> Unit {
    override fun invoke(param1: Int, param2: Boolean) {
        // param1 is scaled by 10 into the shared offset, so 3 becomes 30.
        seekOffset.element = param1 * 10
        val offset = seekOffset.element
        when {
            // For zero or negative param1, only the offset is stored.
            param1 > 0 -> {
                if (param2) {
                    // Applies the offset and then resets the shared value to 0. When param2 is
                    // false, only the label shows it.
                    activity.playWithOffset(offset)
                    seekOffset.element = 0
                } else {
                    activity.binding.vodPlayerDoubleTapRightText.text =
                        activity.getString(R.string.skip_forward_for_10s).format(seekOffset.element)
                    activity.binding.vodPlayerDoubleTapRightText.animateShowHide()
                }
            }
        }
    }
}
