/*
 * A single Runnable that picks one of three jobs by its action code and casts the three untyped
 * constructor values to the types that job expects. Codes 0 and 1 pass an ExoPlayer event
 * dispatcher, listener and payload to callShrunk. Code 2 fills a ChannelControlsEpgView from an
 * EPG programme and its channel. Any other code reports a Retrofit failure. If the values don't
 * match the chosen code, the casts throw ClassCastException when run.
 */
package unnamed

import android.view.View
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.front.channels.landscape.ChannelControlsEpgView
import com.zenvelio.iptv.front.channels.landscape.SeekBarChangeListener
import com.zenvelio.iptv.shared.utils.Utils
import com.zenvelio.iptv.shared.utils.hide
import com.zenvelio.iptv.shared.utils.isValidContext
import retrofit2.Call
import retrofit2.Callback

class DispatchRunnable3(val target: Any?,
                        val listener: Any?,
                        val payload: Any?,
                        val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> callShrunk(DrmSessionEventListener.EventDispatcher::class.java, "e", target as DrmSessionEventListener.EventDispatcher,
                    listener as DrmSessionEventListener, payload as Exception)
            1 -> callShrunk(MediaSourceEventListener.EventDispatcher::class.java, "d", target as MediaSourceEventListener.EventDispatcher,
                    listener as MediaSourceEventListener, payload as MediaLoadData)
            2 -> {
                val view = target as ChannelControlsEpgView
                // Both programme and channel may be null, and a null programme only hides the
                // details button.
                val programme = listener as ChannelEpgProgramme?
                val channel = payload as Channel?
                view.programme = programme
                if (programme == null) {
                    view.binding.controlsShowHideDetailsButton.hide()
                } else {
                    view.binding.controlsProgrammeTitleText.text = programme.title
                    view.binding.controlsProgrammeDescriptionText.text = programme.desc
                    view.binding.controlsStartTime.text = Utils.dateAsHmString(programme.start)
                    view.binding.controlsEndTime.text = Utils.dateAsHmString(programme.stop)
                    // The poster loads only for a non-empty image and a valid context. If that
                    // load fails, Glide falls back to the channel icon, which is null when channel
                    // is null.
                    if (!programme.image.isNullOrEmpty() && view.context != null && view.context.isValidContext()) {
                        Glide.with(view.context).asBitmap().load(programme.image)
                                .error(Glide.with(view.context).asBitmap().load(channel?.iconUrl))
                                .into(view.binding.controlsProgrammePosterImage)
                    }
                    view.binding.controlsShowHideDetailsButton.visibility = View.VISIBLE
                }
                // With a null programme, start is null and the bar max falls back to 100. A
                // 3600-second programme gives max 3600.
                val start = view.programme?.startInDateTime
                view.binding.controlsProgressBar.max = view.programme?.durationInSeconds ?: 100
                view.binding.controlsProgressBar.setOnSeekBarChangeListener(SeekBarChangeListener(view, start))
            }
            else -> {
                val holder = target as Any
                val callback = listener as Callback<Any?>
                val error = payload as Throwable
                // The Call comes from the holder's "this$0" field through shrunkField and is cast
                // without a check.
                callback.onFailure(shrunkField(holder, "this$0") as Call<Any?>, error)
            }
        }
    }
}
