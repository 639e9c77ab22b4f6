/*
 * Turns a backward-skip gesture step into a rewind offset, shows it while the gesture runs, and
 * sends it as a playback action when the gesture ends. The shared IntRef holds the pending offset
 * between calls.
 */
package unnamed

import com.zenvelio.iptv.front.channels.landscape.PlayWithOffsetAction
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerOverlayControls
import kotlin.jvm.internal.Ref

class SkipSeekLambda(private val offset: Ref.IntRef, private val skipControls: TvShowPlayerOverlayControls, private val skipLabel: String) : (Int, Boolean) -> Unit {

    override fun invoke(currentStep: Int, isFinished: Boolean) {
        // A step of zero or less leaves the offset and the display unchanged.
        if (currentStep > 0) {
            // Each step is worth 10 back, so step 3 gives -30.
            val negativeOffset = -10 * currentStep
            offset.element = negativeOffset
            if (isFinished) {
                skipControls.animateSkipText(negativeOffset, skipLabel, isForward = false)
                // The action reads the offset before it is cleared on the next line. If
                // onFullScreenAction is null, nothing is sent, but the offset is still reset.
                skipControls.onFullScreenAction?.invoke(
                    PlayWithOffsetAction(
                        offset.element
                    )
                )
                // Resetting to 0 keeps a finished skip from carrying over into the next gesture.
                offset.element = 0
            } else {
                skipControls.animateSkipText(negativeOffset, skipLabel, isForward = false)
            }
        }
    }
}
