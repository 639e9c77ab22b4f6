/*
 * Hosts the player's overlay controls and turns touches on it into FullScreenAction callbacks.
 * bind stores the callback and maps up and down swipes to SwipeAction(true) and
 * SwipeAction(false), and a tap to ToggleControls(true). It also attaches a MultiTapDetector to
 * each double-tap frame, handing both handlers one shared IntRef, the overlay and a skip caption.
 * animateSkipText writes a formatted caption into the left or right text and animates it. bind
 * must run before touches do anything, and onDetachedFromWindow removes the swipe listener that
 * bind set.
 */
package com.zenvelio.iptv.front.vod.tvshows.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.databinding.PlayerOverlayControlsBinding
import com.zenvelio.iptv.front.channels.landscape.FullScreenAction
import com.zenvelio.iptv.front.channels.landscape.SwipeAction
import com.zenvelio.iptv.front.channels.landscape.ToggleControls
import com.zenvelio.iptv.shared.utils.MultiTapDetector
import com.zenvelio.iptv.shared.utils.OnSwipeListener
import com.zenvelio.iptv.shared.utils.animateShowHide
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import unnamed.DoubleTapRightSeekHandler
import unnamed.SkipSeekLambda

class TvShowPlayerOverlayControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int =  0
): FrameLayout(context, attrs, defStyleAttr){

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    val binding = PlayerOverlayControlsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until bind runs, and every call goes through ?.invoke, so swipes and taps before
     * that are ignored.
     */
    internal var onFullScreenAction: ((FullScreenAction) -> Unit)? = null

    private var doubleTapRightFrame: FrameLayout? = binding.playerDoubleTapRight
    private var doubleTapLeftFrame: FrameLayout? = binding.playerDoubleTapLeft
    var arrowUp: AppCompatImageView? = binding.playerArrowUp
    var arrowDown: AppCompatImageView? = binding.playerArrowDown

    fun bind(
        actionTo: (FullScreenAction) -> Unit,
    ){
        this.onFullScreenAction = actionTo

        setOnTouchListener(object : OnSwipeListener() {
            override fun onSwipeTop() {
                onFullScreenAction?.invoke(SwipeAction(true))
            }

            override fun onSwipeBottom() {
                onFullScreenAction?.invoke(SwipeAction(false))
            }

            override fun onClick() {
                onFullScreenAction?.invoke(ToggleControls(true))
            }
        })

        // The same IntRef object goes to both tap handlers, so they read and write one counter.
        val skipOffset = Ref.IntRef()
        val doubleTapSkipForwardCaption: String = context.getString(R.string.skip_forward_for_10s)
        val doubleTapSkipBackwardCaption: String = context.getString(R.string.skip_back_for_10s)

        doubleTapRightFrame?.let {
            MultiTapDetector(
                view = it,
                callback = DoubleTapRightSeekHandler(
                    skipOffset,
                    this,
                    doubleTapSkipForwardCaption,
                )
            )
        }

        doubleTapLeftFrame?.let {
            MultiTapDetector(
                view = it,
                callback = SkipSeekLambda(
                    skipOffset,
                    this,
                    doubleTapSkipBackwardCaption,
                )
            )
        }
    }

    // Shows the skipped amount on the tapped side, formatted into the given caption.
    fun animateSkipText(skipAmount: Int, caption: String, isForward: Boolean) {
        // abs drops the sign, so a skipAmount of -20 and one of 20 both format as 20; the side
        // comes only from isForward.
        val text = String.format(caption, abs(skipAmount))
        if (isForward) {
            binding.playerDoubleTapRightText.text = text
            binding.playerDoubleTapRightText.animateShowHide()
        } else {
            binding.playerDoubleTapLeftText.text = text
            binding.playerDoubleTapLeftText.animateShowHide()
        }
    }

    override fun onDetachedFromWindow() {
        doubleTapLeftFrame = null
        arrowDown = null

        // Removes the swipe listener installed by bind before the view leaves the window.
        setOnTouchListener(null)
        super.onDetachedFromWindow()
    }
}
