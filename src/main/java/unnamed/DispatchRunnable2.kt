/*
 * Runs one deferred action chosen by mode and casts its three constructor arguments to the types
 * that action needs. The actions forward a format change through an audio or video renderer event
 * dispatcher, attach fullscreen overlay controls for a channel, refresh an EPG programme view, or
 * deliver a Retrofit response to its callback. If a mode gets arguments that do not match its
 * casts, it fails with ClassCastException when run.
 */
package unnamed

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ChannelFullscreenPlayerLayoutBinding
import com.zenvelio.iptv.front.channels.landscape.ChannelFullScreenViewDelegate
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Call
import java.io.IOException

class DispatchRunnable2(private val one: Any, private val two: Any, private val three: Any, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            // Modes 0 and 1 both hand the dispatcher, the Format and the DecoderReuseEvaluation to
            // callShrunk, and differ only in the dispatcher class and the name passed.
            0 -> callShrunk(AudioRendererEventListener.EventDispatcher::class.java, "e", one as AudioRendererEventListener.EventDispatcher,
                two as Format,
                three as DecoderReuseEvaluation)
            1 -> callShrunk(VideoRendererEventListener.EventDispatcher::class.java, "i", one as VideoRendererEventListener.EventDispatcher,
                two as Format,
                three as DecoderReuseEvaluation)
            2 -> {
                val delegate = one as ChannelFullScreenViewDelegate
                val playerOverlayControls = (two as ChannelFullscreenPlayerLayoutBinding).playerOverlayControls
                val channel = three as Channel
                // The delegate's overlayControls is assigned before binding, so it becomes null
                // when the layout has no overlay controls, and bind is then skipped.
                delegate.overlayControls = playerOverlayControls
                playerOverlayControls?.bind(channel.maxDelay, OverlayControlsListener(delegate))
            }
            3 -> {
                val fragment = one as EpgFragment
                val programme = two as ChannelEpgProgramme
                val channel = three as Channel
                // Each of these two steps is skipped separately when the fragment's binding or
                // adapter is null.
                fragment.binding?.epgDateSwitch?.setDate(programme)
                fragment.epgAdapter?.updateProgrammeView(channel, programme)
            }
            else -> {
                val executorCallback = one
                val callback = two as Callback<Any?>
                val response = three as Response<Any?>
                val call = shrunkField(executorCallback, "this$0") as Call<Any?>
                // Every mode other than 0 to 3 ends up here, and a cancelled call goes to
                // onFailure with an IOException, so the callback never receives its response.
                if ((shrunkField(call, "b") as Call<*>).isCanceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
        }
    }
}
