/*
 * A loading view that inflates its layout into itself, picks one of nine background drawables at
 * random each time it is attached to a window, and swaps its status text on request. Each
 * setLoadingText call starts a dim-and-return pulse on the pulsating image, built from three
 * shared alpha animations, and detaching from the window clears it.
 */
package com.zenvelio.iptv.uiutils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView

import com.zenvelio.iptv.R
import com.zenvelio.iptv.databinding.LoaderViewBinding

import kotlin.random.Random

/**
 * A default style of 0 means no theme attribute supplies default styling.
 */
class LoaderScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: LoaderViewBinding =
        LoaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val backgroundResIds = listOf(
        R.drawable.arena_background_1,
        R.drawable.arena_background_3,
        R.drawable.arena_background_5,
        R.drawable.arena_background_6,
        R.drawable.arena_background_7,
        R.drawable.arena_background_8,
        R.drawable.arena_background_9,
        R.drawable.arena_background_10,
        R.drawable.arena_background_11,
    )

    /**
     * Alpha falls from full to 20% between 100 and 1100 ms, and with fillAfter off it stops
     * applying after that.
     */
    private val fadeOut = AlphaAnimation(1.0f, 0.2f).apply {
        interpolator = LinearInterpolator()
        isFillEnabled = true
        fillAfter = false
        startOffset = 100
        duration = 1000
    }

    /**
     * Holds 20% between fadeOut's end and fadeIn's start.
     */
    private val hold = AlphaAnimation(0.2f, 0.2f).apply {
        isFillEnabled = true
        fillBefore = false
        // Active from 1101 to 1199 ms, between fadeOut ending at 1100 and fadeIn starting at 1200.
        startOffset = 1101
        duration = 98
    }

    private val fadeIn = AlphaAnimation(0.2f, 1.0f).apply {
        interpolator = LinearInterpolator()
        isFillEnabled = true
        fillBefore = false
        startOffset = 1200
        duration = 1000
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val loadingBackgroundImage: AppCompatImageView = binding.loadingBackgroundImage
        post {
            // Random.nextInt(size) yields an index from 0 to 8, and the pick runs later through
            // the view's message queue rather than inside the attach call.
            val resId = backgroundResIds[Random.nextInt(backgroundResIds.size)]
            loadingBackgroundImage.setImageResource(resId)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.loadingPulsatingImage.clearAnimation()
    }

    fun setLoadingText(@StringRes stringId: Int) {
        // Passing false lets each child keep its own interpolator, and each call builds a new set
        // around the same three animation objects.
        val set = AnimationSet(false).apply {
            addAnimation(fadeOut)
            addAnimation(hold)
            addAnimation(fadeIn)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {}

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }

        binding.loadingPulsatingImage.startAnimation(set)

        // The text changes as the pulse starts, not at its dimmest point.
        val string = context.getString(stringId)
        binding.loadingText.text = string
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
