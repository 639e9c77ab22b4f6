/*
 * Builds the fullscreen player controls: a title, a progress bar counted in seconds, play/pause,
 * close-fullscreen and show/hide-details buttons, and a cast route button. Clicks go to the
 * ControlsCallback set by attachCallback, which is cleared when the view leaves the window. The
 * toggle buttons keep no separate state: onClick compares the current icon with a drawable
 * resource to decide what to do. setProgramme stores the programme that SeekBarChangeListener
 * reads and sizes the bar to the programme length. SeekBarChangeListener also saves
 * progressSeconds when a drag starts, and resetToCurrentProgress can restore it.
 */
package com.zenvelio.iptv.front.channels.landscape

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.cast.framework.CastButtonFactory
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.BottomSheetFullscreenPlayerBinding
import com.zenvelio.iptv.shared.utils.Utils
import com.zenvelio.iptv.shared.utils.bytesEqualTo

class ChannelControlsEpgView: LinearLayout, View.OnClickListener {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflated and attached to this layout while the view is being constructed, so the child views
     * exist whichever constructor is used.
     */
    val binding = BottomSheetFullscreenPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read by SeekBarChangeListener; while it is null, that listener hides the progress views.
     */
    internal var programme: ChannelEpgProgramme? = null
    internal var callback: ControlsCallback? = null
    /**
     * Progress saved by SeekBarChangeListener when a drag starts; resetToCurrentProgress puts the
     * bar back to it.
     */
    var progressSeconds: Int = DEFAULT_PROGRESS

    /**
     * Click listeners are registered each time the view is attached; the layout itself is made
     * non-clickable.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isClickable = false
        binding.apply {
            controlsShowHideDetailsButton.setOnClickListener(this@ChannelControlsEpgView)
            controlsCloseFullscreenButton.setOnClickListener(this@ChannelControlsEpgView)
            controlsPlayPauseButton.setOnClickListener(this@ChannelControlsEpgView)
        }
        // Connects the media route button to the cast framework so it can list and pick cast
        // devices.
        CastButtonFactory.setUpMediaRouteButton(context, binding.controlsMediaRouteButton)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callback = null
    }

    fun setProgramme(programme: ChannelEpgProgramme?, selectedChannel: Channel?) {
        // The update is posted to the view's queue, so the programme field and bar keep their old
        // values until the runnable runs.
        post {
            this.programme = programme

            programme.let {
                binding.controlsProgrammeTitleText.text = "${selectedChannel?.name}: ${it?.title}"
                // The bar maximum is the programme length in seconds: a 20:00 to 21:30 programme
                // is 5,400,000 ms, which gives 5400.
                binding.controlsProgressBar.max = Utils.getMillisBetweenDates(it?.start, it?.stop).toInt() / 1000
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            binding.controlsPlayPauseButton.id -> {
                // A pause icon means playback is running, so the tap pauses and shows play; any
                // other icon resumes and shows pause.
                if (binding.controlsPlayPauseButton.drawable.bytesEqualTo(ContextCompat.getDrawable(binding.controlsPlayPauseButton.context, R.drawable.ic_pause))) {
                    handlePlayPauseButton(false)
                    callback?.handlePlayPause(false)
                } else {
                    handlePlayPauseButton(true)
                    callback?.handlePlayPause(true)
                }
            }
            binding.controlsCloseFullscreenButton.id -> callback?.onExitFullscreen()
            binding.controlsShowHideDetailsButton.id -> {
                val drawable = ContextCompat.getDrawable(binding.controlsShowHideDetailsButton.context, R.drawable.ic_arrow_up_white)

                // An up arrow means the details are hidden: the tap shows them and flips to a down
                // arrow, and the reverse closes them.
                if (binding.controlsShowHideDetailsButton.drawable.bytesEqualTo(drawable)) {
                    binding.controlsShowHideDetailsButton.setImageResource(R.drawable.ic_arrow_down_white)
                    callback?.showEpgDetails()
                } else {
                    binding.controlsShowHideDetailsButton.setImageResource(R.drawable.ic_arrow_up_white)
                    callback?.closeEpgDetails()
                }
            }
        }
    }

    /**
     * -1 is ignored and leaves the bar where it is; any other value is set as the progress in
     * seconds.
     */
    fun updateProgress(secondsProgressed: Int) {
        secondsProgressed.takeIf { it != -1 }?.let {
            binding.controlsProgressBar.progress = it
        }
    }

    fun getProgress() = binding.controlsProgressBar.progress

    fun resetToCurrentProgress() {
        updateProgress(progressSeconds)
    }

    /**
     * Keeps the arrow in step when the details are opened or closed elsewhere, because onClick
     * reads the arrow to decide which way to toggle.
     */
    fun setShowHideButton(isShown: Boolean) {
        binding.controlsShowHideDetailsButton.apply {
            if (isShown) setImageResource(R.drawable.ic_arrow_down_white)
            else setImageResource(R.drawable.ic_arrow_up_white)
        }
    }

    /**
     * Shows pause while playing and play while paused, the same mapping the play/pause branch of
     * onClick reads back.
     */
    fun handlePlayPauseButton(playWhenReady: Boolean) {
        binding.apply {
            if (playWhenReady) controlsPlayPauseButton.setImageResource(R.drawable.ic_pause)
            else controlsPlayPauseButton.setImageResource(R.drawable.ic_play)
        }
    }

    fun attachCallback(controlsCallback: ControlsCallback) {
        this.callback = controlsCallback
    }

    companion object {
        const val DEFAULT_PROGRESS = 0
    }

    /**
     * onStopTrackingTouch and stopUpdates are called by SeekBarChangeListener; the other methods
     * are called from onClick.
     */
    interface ControlsCallback {
        fun showEpgDetails()
        fun closeEpgDetails()
        fun handlePlayPause(isPlaying: Boolean)
        fun onExitFullscreen()
        fun onStopTrackingTouch(progressedSeconds: Int?)
        fun stopUpdates()
    }
}
