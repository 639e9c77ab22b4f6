/*
 * Adapts a SeekBar for D-pad use: it registers itself as its own change listener and relays
 * progress, start and stop events to an optional TvSeekBarListener, along with the bar's current
 * progress. Pressing and releasing D-pad left or right is reported as a start and stop of
 * tracking, as a touch drag would be.
 */
package com.zenvelio.iptv.shared.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.jvm.JvmOverloads

class TvSeekBar @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatSeekBar(
    context!!, attrs, defStyleAttr
), OnSeekBarChangeListener {

    /**
     * While null, events are dropped.
     */
    var listener: TvSeekBarListener? = null

    init {
        super.setOnSeekBarChangeListener(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // A held key repeats onKeyDown, so start may be reported several times before the one
            // stop on key up.
            onStartTrackingTouch(this)
        }
        // This super call moves the progress, so the start event comes before the progress change.
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            onStopTrackingTouch(this)
        }
        return super.onKeyUp(keyCode, event)
    }

    interface TvSeekBarListener {
        fun onProgressChanged(tvSeekBar: TvSeekBar, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(tvSeekBar: TvSeekBar, progress: Int)
        fun onStopTrackingTouch(tvSeekBar: TvSeekBar, progress: Int)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (listener != null) listener!!.onProgressChanged(this, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (listener != null) listener!!.onStartTrackingTouch(this, this.progress)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (listener != null) listener!!.onStopTrackingTouch(this, this.progress)
    }

}
