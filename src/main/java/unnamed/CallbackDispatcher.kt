/*
 * Adapts one `target` object to many callback interfaces at once, from activity and fragment
 * results, constraint layout, ExoPlayer, datatransport, Play services tasks, Crashlytics, a
 * validation library and Material tabs. Most overrides cast `target` to the type that callback
 * expects and pass it, with the callback's own arguments, to callShrunk together with a class and
 * a member name string, then return or cast the result. A `target` of the wrong type throws
 * ClassCastException at the first cast. Only `then` reads `kind`.
 */
package unnamed

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.fragment.app.FragmentResultListener
import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.ProgressiveDownloader
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.fragments.SwitchGroupPasswordDialogFragment
import com.zenvelio.iptv.front.login.billing.BillingLoginActivity
import java.util.concurrent.CountDownLatch

// One callback object for many interfaces; `target` is the object each callback forwards to,
// `kind` picks the behaviour where one interface serves several targets.
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(val target: Any, val kind: Int) : ActivityResultCallback<Any?>, Interpolator, FragmentResultListener, SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any?>, RequirementsWatcher.Listener, CacheWriter.ProgressListener, TrackSelectionUtil.AdaptiveTrackSelectionFactory, AnalyticsEventLogger, Continuation<Any?, Any?>, SimpleCustomValidation, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * The result comes from the dialog's password field, not from `input`. The cast in the first
     * operand lets the second operand use `target` as the fragment. A null field makes the right
     * side the string "null".
     */
    override fun compare(input: String): Boolean =
        (target as SwitchGroupPasswordDialogFragment).prefs.adultPass == target.passwordField?.text.toString()

    /**
     * `!!` turns a null result from callShrunk into a NullPointerException.
     */
    override fun execute(): Any = callShrunk(WorkInitializer::class.java, "a", target as WorkInitializer)!!

    /**
     * `definition` is passed through unchanged, and the result is cast to ExoTrackSelection.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection = callShrunk(RandomTrackSelection.Factory::class.java, "a", target as RandomTrackSelection.Factory, definition) as ExoTrackSelection

    /**
     * Here `target` is a String. A result that is not a Float throws at the cast.
     */
    override fun getInterpolation(input: Float): Float = callShrunk(Transition::class.java, "f", target as String, input) as Float

    override fun invoke(listener: Any) {
        // Both values are cast before the call, so `listener` must be a Player.Listener.
        callShrunk(CastPlayer::class.java, "j", target as PlaybackParameters, listener as Player.Listener)
    }

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        // The three byte counts are forwarded in the order the library reports them.
        callShrunk(ProgressiveDownloader::class.java, "a", target as ProgressiveDownloader, requestLength, bytesCached, newBytesCached)
    }

    override fun onActivityResult(result: Any?) {
        // The class is resolved by name on every result, not once at construction. `target` must
        // be a one-argument function.
        callShrunk(Class.forName("androidx.activity.result"), "a", target as (Any?) -> Unit, result)
    }

    override fun then(task: Task<Any?>): Any? =
        when (kind) {
            // `kind` 10 selects the coordinator path. Any other value, for example 3, treats
            // `target` as a CountDownLatch.
            10 -> callShrunk(SessionReportingCoordinator::class.java, "a", target as SessionReportingCoordinator, task)
            else -> callShrunk(Utils::class.java, "c", target as CountDownLatch, task)
        }

    override fun logEvent(name: String, bundle: Bundle?) {
        // `bundle` may be null and is forwarded as is.
        callShrunk(AnalyticsDeferredProxy::class.java, "b", target as AnalyticsDeferredProxy, name, bundle)
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // This works like onActivityResult, but `target` must be a two-argument function.
        callShrunk(Class.forName("androidx.fragment.app"), "a", target as (String, Bundle) -> Unit, requestKey, bundle)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as BillingLoginActivity
        // Tab titles depend on the operator the login screen is shown for (1 and 5)
        if (position == 0) {
            when (activity.partnerId) {
                // getText keeps styled text from the resource, while getString returns a plain
                // String.
                1 -> tab.setText(activity.getText(R.string.moj_mts))
                5 -> tab.setText(activity.getString(R.string.my_account_text))
            }
        } else {
            when (activity.partnerId) {
                1 -> tab.setText(activity.getText(R.string.login_prepaid_number_text))
                5 -> tab.setText(activity.getString(R.string.a1_mobile_number_text))
            }
        }
    }

    /**
     * The value returned is a sample number, not a time.
     */
    fun timeUsToTargetTime(timeUs: Long): Long = (target as FlacStreamMetadata).getSampleNumber(timeUs)

    override fun onRequirementsStateChanged(watcher: RequirementsWatcher, requirementFlags: Int) {
        callShrunk(DownloadManager::class.java, "a", target as DownloadManager, watcher, requirementFlags)
    }
}
