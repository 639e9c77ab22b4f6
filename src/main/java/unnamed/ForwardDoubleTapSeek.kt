package unnamed

import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import com.zenvelio.iptv.shared.utils.animateShowHide
import kotlin.jvm.internal.Ref

internal class ForwardDoubleTapSeek(
    private val seekOffset: Ref.IntRef,
    private val activity: MoviePlayerActivity
) : (Int, Boolean) -> Unit {
    override fun invoke(tapCount: Int, finished: Boolean) {
        // tapCount is scaled by 10 into the shared offset, so 3 becomes 30.
        seekOffset.element = tapCount * 10
        val offset = seekOffset.element
        when {
            // For zero or negative tapCount, only the offset is stored.
            tapCount > 0 -> {
                if (finished) {
                    // Applies the offset and then resets the shared value to 0. When finished is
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
