/*
 * Handles double-tap rewind in the movie player. While taps accumulate it shows how many seconds
 * will be skipped back. When the gesture finishes it seeks by the negative offset and clears the
 * shared counter.
 */
package unnamed

import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import com.zenvelio.iptv.shared.utils.animateShowHide
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue

public class RewindDoubleTapSeek(
    private val seekOffsetRef: Ref.IntRef,
    private val activity: MoviePlayerActivity
) : Function2<Int, Boolean, Unit> {
    override fun invoke(tapCount: Int, finished: Boolean) {
        // Each tap means ten seconds back. For example, 3 taps give -30, which is shown as 30 and
        // passed to playWithOffset as -30.
        seekOffsetRef.element = -tapCount * 10
        val accumulatedOffset = seekOffsetRef.element
        if (tapCount > 0) {
            if (!finished) {
                val seconds = (-accumulatedOffset).absoluteValue
                val text = String.format(
                    activity.getString(R.string.skip_back_for_10s),
                    seconds
                )
                activity.binding.vodPlayerDoubleTapLeftText.text = text
                activity.binding.vodPlayerDoubleTapLeftText.animateShowHide()
            } else {
                activity.playWithOffset(accumulatedOffset)
                seekOffsetRef.element = 0
            }
        }
    }
}
