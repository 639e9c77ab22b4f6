/*
 * Overlay on the fullscreen player that turns gestures into FullScreenAction values passed to a
 * callback. bind stores the callback and wires a click handler and a vertical swipe listener on
 * the overlay layout. It then attaches multi-tap detectors to the left and right areas. Right taps
 * produce forward offsets and left taps produce backward ones, which are limited by maxDelay; each
 * shows a briefly animated label with the offset. A detector report with no tap steps and a moved
 * finger asks for the controls to be toggled.
 */
package com.zenvelio.iptv.front.channels.landscape

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.databinding.PlayerOverlayControlsBinding
import com.zenvelio.iptv.shared.utils.MultiTapDetector
import com.zenvelio.iptv.shared.utils.OnSwipeListener
import com.zenvelio.iptv.shared.utils.animateShowHide
import kotlin.math.abs
import unnamed.ClickActionHandler

class PlayerOverlayControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in bind before any listener or detector is created, so the gesture handlers never
     * read it unset.
     */
    private lateinit var action: (FullScreenAction) -> Unit

    /**
     * Inflated into this FrameLayout at construction, so the child views already exist when init
     * copies them into fields.
     */
    val binding = PlayerOverlayControlsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    private var doubleTapRightLayout: FrameLayout? = null
    private var doubleTapLeftLayout: FrameLayout? = null

    var arrowUp: AppCompatImageView? = null
    var arrowDown: AppCompatImageView? = null

    init {
        doubleTapRightLayout = binding.playerDoubleTapRight
        doubleTapLeftLayout = binding.playerDoubleTapLeft
        arrowUp = binding.playerArrowUp
        arrowDown = binding.playerArrowDown
    }

    private fun setupDoubleTapControls(maxDelay: Int?) {
        val offsetForward = context.getString(R.string.skip_forward_for_10s)
        val offsetBackward = context.getString(R.string.skip_back_for_10s)

        // Shared by both detector callbacks. Each callback overwrites it before reading it, so a
        // value only matters within one report.
        var refTime = 0

        doubleTapRightLayout?.let {
            MultiTapDetector(it) { multiTapStep, hasMovedFinger ->
                if (multiTapStep > 0) {
                    // Each step adds 10: step 3 gives refTime 30, which is labelled and sent as a
                    // positive offset.
                    refTime = multiTapStep * 10

                    // Only a report with hasMovedFinger set dispatches the seek. Otherwise only
                    // the label is updated.
                    if (hasMovedFinger) {
                        binding.playerDoubleTapRightText.text = offsetForward.format(abs(refTime))
                        binding.playerDoubleTapRightText.animateShowHide()
                        action(PlayWithOffsetAction(refTime))
                    } else {
                        binding.playerDoubleTapRightText.text = offsetForward.format(abs(refTime))
                        binding.playerDoubleTapRightText.animateShowHide()
                    }
                } else {
                    if (hasMovedFinger) action(ToggleControls(true))
                }
            }
        }

        doubleTapLeftLayout?.let {
            MultiTapDetector(it) { multiTapStep, hasMovedFinger ->
                if (multiTapStep > 0) {
                    // Negative for backward seeks: step 2 gives -20, and the label shows its
                    // absolute value, 20.
                    refTime = multiTapStep * -10

                    // If maxDelay is null, the limit falls back to DEFAULT_VALUE 0, so no backward
                    // seek is ever sent. If maxDelay is 30, step 2 (20) seeks, but step 3 (30)
                    // only shows the label.
                    if (hasMovedFinger) {
                        // Seek back only while the offset stays below maxDelay
                        if (abs(refTime) < (maxDelay ?: DEFAULT_VALUE)) {
                            binding.playerDoubleTapLeftText.text = offsetBackward.format(abs(refTime))
                            binding.playerDoubleTapLeftText.animateShowHide()
                            action(PlayWithOffsetAction(refTime))
                            // Cleared only after a backward seek has been dispatched.
                            refTime = 0
                        } else {
                            binding.playerDoubleTapLeftText.text = offsetBackward.format(abs(refTime))
                            binding.playerDoubleTapLeftText.animateShowHide()
                        }
                    } else {
                        binding.playerDoubleTapLeftText.text = offsetBackward.format(abs(refTime))
                        binding.playerDoubleTapLeftText.animateShowHide()
                    }
                } else {
                    // A report with zero steps and a moved finger requests that the controls be
                    // shown.
                    if (hasMovedFinger) action(ToggleControls(true))
                }
            }
        }
    }

    fun bind(maxDelay: Int?, action: (FullScreenAction) -> Unit) {
        this.action = action

        binding.playerOverlayLayout.setOnClickListener(ClickActionHandler(action, 0))
        // Vertical swipes map to SwipeAction: true for a swipe up, false for a swipe down.
        binding.playerOverlayLayout.setOnTouchListener(object : OnSwipeListener() {
            override fun onSwipeTop() {
                action(SwipeAction(true))
            }

            override fun onSwipeBottom() {
                action(SwipeAction(false))
            }
        })

        // The detectors are attached last, after action is set, because their callbacks invoke it.
        setupDoubleTapControls(maxDelay)
    }

    private companion object {
        const val DEFAULT_VALUE = 0
    }
}
