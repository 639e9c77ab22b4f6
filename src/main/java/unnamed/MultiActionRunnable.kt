/*
 * Runs one of several actions chosen by an integer code, casting the untyped target and payload to
 * whatever that code expects. Codes 0 to 9, and any code outside 0 to 15, pass a class object, a
 * member name, the cast target and the cast payload to callShrunk. Codes 10 to 15 act directly on
 * app screens: they swap a fragment, show a toast, load a channel icon, scroll the channel list,
 * or focus an input and raise the keyboard. The caller must pair each code with matching target
 * and payload types, because a mismatched or null value makes the cast throw when run executes.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.material.textfield.TextInputEditText
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.front.althome.AltHomeActivity
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.channels.landscape.PlayerTopControls
import com.zenvelio.iptv.front.channels.portrait.ChannelsFragment
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment
import com.zenvelio.iptv.front.newuser.NewUserActivity
import com.zenvelio.iptv.shared.utils.isValidContext
import com.zenvelio.iptv.shared.utils.showKeyboardOn
import io.sentry.core.SendCachedEventFireAndForgetIntegration
import io.sentry.core.SentryOptions

/**
 * Runs one of several deferred actions, selected by [action],
 * on the given [target] and [payload].
 */
internal class MultiActionRunnable(
    private val target: Any,
    private val payload: Any?,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            // Each of these branches only casts and forwards. The member name string is passed as
            // written, and the payload cast throws if payload is null.
            0 -> {
                callShrunk(FragmentStrictMode::class.java, "a", target as FragmentStrictMode.Policy, payload as Violation)
            }
            1 -> {
                callShrunk(JobInfoSchedulerService::class.java, "a", target as JobInfoSchedulerService, payload as JobParameters)
            }
            2 -> {
                callShrunk(AudioRendererEventListener.EventDispatcher::class.java, "g", target as AudioRendererEventListener.EventDispatcher,
                    payload as String)
            }
            3 -> {
                callShrunk(AudioRendererEventListener.EventDispatcher::class.java, "b", target as AudioRendererEventListener.EventDispatcher,
                    payload as DecoderCounters)
            }
            4 -> {
                callShrunk(AudioRendererEventListener.EventDispatcher::class.java, "c", target as AudioRendererEventListener.EventDispatcher,
                    payload as Exception)
            }
            5 -> {
                callShrunk(NetworkTypeObserver::class.java, "a", target as NetworkTypeObserver, payload as NetworkTypeObserver.Listener)
            }
            6 -> {
                callShrunk(VideoRendererEventListener.EventDispatcher::class.java, "a", target as VideoRendererEventListener.EventDispatcher,
                    payload as DecoderCounters)
            }
            7 -> {
                callShrunk(VideoRendererEventListener.EventDispatcher::class.java, "b", target as VideoRendererEventListener.EventDispatcher,
                    payload as String)
            }
            8 -> {
                callShrunk(VideoRendererEventListener.EventDispatcher::class.java, "c", target as VideoRendererEventListener.EventDispatcher,
                    payload as Exception)
            }
            9 -> {
                callShrunk(SphericalGLSurfaceView::class.java, "a", target as SphericalGLSurfaceView, payload as SurfaceTexture)
            }
            10 -> {
                // The bare cast statements serve to smart-cast target, which works because it is a
                // private val. After this line, target can be used as the activity without further
                // casts.
                target as AltHomeActivity
                val fragment = payload as Fragment
                // commitAllowingStateLoss lets the swap go through even after the activity has
                // saved its state. In that case the change can be lost if the activity is later
                // restored.
                target.supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss()

            }
            11 -> {
                target as AppBaseActivity
                Toast.makeText(target, payload as String, Toast.LENGTH_SHORT).show()

            }
            12 -> {
                target as PlayerTopControls
                val channel = payload as Channel
                // The icon loads only when the view still has a context and isValidContext accepts
                // it. Otherwise the runnable does nothing, and the image keeps its old content.
                if (target.context != null) {
                    val context: Context = target.context
                    if (context.isValidContext()) {
                        Glide.with(target.context).load(channel.iconUrl)
                            .into(target.binding.fullscreenChannelImage)
                    }
                }
            }
            13 -> {
                target as ChannelsFragment
                payload as RecyclerView

                // The current channel's adapter position is pushed back into the adapter. The list
                // scrolls only when that position is neither null nor -1, so a -1 updates the
                // adapter but leaves the scroll where it is.
                val channelPosition = target.adapter?.getPosition(target.currentChannel)
                target.adapter?.updatePosition(channelPosition!!)
                if (channelPosition != null && channelPosition != -1)
                    payload.scrollToPosition(channelPosition!!)

            }
            14 -> {
                target as TextInputEditText

                // The passed field takes focus, but the keyboard is raised on the fragment's own
                // mtsPhoneInput, which may be a different view.
                payload as BillingSmsFragment
                target.requestFocus()
                payload.showKeyboardOn(payload.binding.mtsPhoneInput)

            }
            15 -> {
                target as TextInputEditText

                // Here the same field both takes focus and gets the keyboard, with the activity
                // used only to raise it.
                payload as NewUserActivity
                target.requestFocus()
                payload.showKeyboardOn(target)

            }

            else -> {
                // Any code other than 0 to 15 lands here, so a negative or unknown code still
                // needs this target and payload pairing.
                callShrunk(SendCachedEventFireAndForgetIntegration::class.java, "a", target as SendCachedEventFireAndForgetIntegration.SendFireAndForget,
                    payload as SentryOptions)
            }
        }
    }
}
