/*
 * Turns the control bar's progress, in seconds, into a clock time by adding it to startTime, and
 * shows that time as the progress label. With no programme on the view, it hides and resets the
 * progress views. Progress that would land after the current time is pulled back to now. A drag
 * start saves the progress and stops updates, and a drag end reports the final seconds through the
 * view's callback.
 */
package com.zenvelio.iptv.front.channels.landscape

import android.view.View
import android.widget.SeekBar
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.Utils
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.hide
import org.joda.time.DateTime
import org.joda.time.Seconds

class SeekBarChangeListener(
    private val view: ChannelControlsEpgView,
    private val startTime: DateTime?
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val programme = view.programme

        // No programme: all progress views are hidden, the label is cleared and the bar is reset
        // to zero.
        if (programme == null) {
            view.binding.controlsProgressTime.hide()
            view.binding.controlsStartTime.hide()
            view.binding.controlsEndTime.hide()
            view.binding.controlsProgressBar.hide()

            view.binding.controlsProgressTime.text = Text.EMPTY
            view.binding.controlsProgressBar.progress = 0

            return
        }

        val progressInSeconds = seekBar?.progress ?: 0
        // For example, a start of 20:00 with progress 1800 gives 20:30.
        val progressedTime = startTime?.plusSeconds(progressInSeconds)

        view.binding.controlsProgressTime.visibility = View.VISIBLE
        view.binding.controlsProgressBar.visibility = View.VISIBLE
        view.binding.controlsStartTime.visibility = View.VISIBLE
        view.binding.controlsEndTime.visibility = View.VISIBLE

        if (progressedTime != null) {
            // Progress past the current time snaps back to "now"
            if (progressedTime.isAfterNow) {
                // For example, with a start of 20:00 and now at 20:45, dragging to 3600 (21:00)
                // sets the progress to 2700. Setting it calls this method again with that value.
                startTime ?: return
                val currentTime = cetNowTime()
                val seconds = Seconds.secondsBetween(startTime, currentTime).seconds
                seekBar?.progress = seconds
            } else view.binding.controlsProgressTime.text = Utils.dateAsHmString(progressedTime.toDate())

        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Saves the position the drag began from and stops periodic updates so they do not move
        // the bar during the drag.
        view.progressSeconds = seekBar?.progress ?: 0
        view.callback?.stopUpdates()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // A null seekBar reports 0 seconds.
        val seconds: Int = seekBar?.progress ?: 0
        view.callback?.onStopTrackingTouch(seconds)
    }
}
