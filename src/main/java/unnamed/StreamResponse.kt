/*
 * One callback object serves six unrelated callback interfaces. The constructor's `kind` chooses
 * which branch runs, and `target` is cast to whatever type that branch expects. The pair therefore
 * has to match at construction: a target of the wrong type fails with ClassCastException only when
 * the callback fires. Activity results handle a boolean result for the loader screen or the
 * settings fragment. Success callbacks fill in cast state on a channel or VOD activity. The
 * remaining overrides forward to callShrunk or to a target method. The object holds no state
 * beyond the two constructor values.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.View

import androidx.activity.result.ActivityResultCallback
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.media.MediaRouteSelector

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.zenvelio.iptv.R
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.ChannelCastAwareActivity
import com.zenvelio.iptv.front.base.VodCastAwareActivity
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.settings.fragments.AppSettingsFragment

class StreamResponse(
    val target: Any,
    val kind: Int
) : ActivityResultCallback<Any?>,
    InputConnectionCompat.OnCommitContentListener,
    SynchronizationGuard.CriticalSection<Any?>,
    ListenerSet.Event<Any?>,
    Deferred.DeferredHandler<Any?>,
    OnSuccessListener<Any?> {

    /**
     * Kind 0 forwards to callShrunk with a function target, kind 11 handles the loader screen, and
     * any other kind assumes a settings fragment.
     */
    override fun onActivityResult(p0: Any?) {
        when (kind) {
            // The class is looked up by name on every call, which throws if it cannot be loaded.
            0 -> callShrunk(Class.forName("androidx.activity.result.ActivityResultCallerKt"), "b", target as Function1<*, *>, p0)
            11 -> {
                val activity = target as LoaderActivity
                // The result must be a non-null Boolean, or this cast throws.
                val granted = p0 as Boolean
                if (granted) {
                    activity.prefs.notificationsChooseOnStart = true
                    activity.notificationsDialog = DialogManager.showNotificationsDialog(
                        activity,
                        NotificationsToggleLambda(activity)
                    )
                } else if (Build.VERSION.SDK_INT < 33) {
                    activity.prefs.notificationsChooseOnStart = true
                    activity.notificationsDialog = DialogManager.showNotificationsDialog(
                        activity,
                        LoaderNotificationsLambda(activity)
                    )
                } else {
                    // From SDK 33 on, a false result skips the dialog and leaves
                    // notificationsChooseOnStart unchanged before loading continues.
                    activity.continueLoading()
                }
            }
            else -> {
                val fragment = target as AppSettingsFragment
                val granted = p0 as Boolean
                if (granted) {
                    // requireActivity throws if the fragment is no longer attached when the result
                    // arrives.
                    val activity: FragmentActivity = fragment.requireActivity()
                    DialogManager.showNotificationsDialog(
                        activity,
                        NotificationsSettingLambda(fragment)
                    )
                } else {
                    // Unchecking the switch and clearing the preference together keeps the screen
                    // and the stored setting in agreement.
                    fragment.binding.settingsNotifications.isChecked = false
                    fragment.prefs.notificationsEnabled = false
                }
            }
        }
    }

    /**
     * Kind 9 fills the channel activity's mediaSelector, and any other kind fills the VOD
     * activity's mediaRouteSelector with the same steps.
     */
    override fun onSuccess(p0: Any?) {
        when (kind) {
            9 -> {
                val activity = target as ChannelCastAwareActivity
                // A null context leaves the session manager and session null, but the selector is
                // still built.
                val context = p0 as CastContext?
                activity.castContext = context
                val sessionManager: SessionManager? = context?.sessionManager
                activity.sessionManager = sessionManager
                activity.castSession = sessionManager?.currentCastSession
                // The selector accepts remote-playback routes and routes for the cast receiver
                // whose id is read from string resources.
                activity.mediaSelector = MediaRouteSelector.Builder()
                    .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")
                    .addControlCategory(
                        CastMediaControlIntent.categoryForCast(
                            activity.baseContext.getString(R.string.receiver_app_id)
                        )
                    )
                    .build()
            }
            else -> {
                val activity = target as VodCastAwareActivity
                val context = p0 as CastContext?
                activity.castContext = context
                val sessionManager: SessionManager? = context?.sessionManager
                activity.sessionManager = sessionManager
                activity.castSession = sessionManager?.currentCastSession
                // Same selector as the channel branch, stored in the VOD activity's differently
                // named field.
                activity.mediaRouteSelector = MediaRouteSelector.Builder()
                    .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")
                    .addControlCategory(
                        CastMediaControlIntent.categoryForCast(
                            activity.baseContext.getString(R.string.receiver_app_id)
                        )
                    )
                    .build()
            }
        }
    }

    override fun execute(): Any? {
        return when (kind) {
            // Kind 2 loads client metrics, kind 3 cleans the event store, and any other kind sends
            // an Uploader target to callShrunk.
            2 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            3 -> (target as EventStore).cleanUp()
            else -> callShrunk(Uploader::class.java, "i", target as Uploader)
        }
    }

    override fun handle(p0: Provider<Any?>?) {
        // Kind is not checked here, so any instance used as a DeferredHandler needs a
        // CrashlyticsNativeComponentDeferredProxy target.
        callShrunk(CrashlyticsNativeComponentDeferredProxy::class.java, "a", target as CrashlyticsNativeComponentDeferredProxy,
            p0)
    }

    override fun invoke(p0: Any) {
        when (kind) {
            // Kind 5 expects a Timeline target and any other kind a MediaItem, and the event
            // argument must be a Player.Listener.
            5 -> callShrunk(CastPlayer::class.java, "h", target as Timeline, p0 as Player.Listener)
            else -> callShrunk(CastPlayer::class.java, "r", target as MediaItem, p0 as Player.Listener)
        }
    }

    override fun onCommitContent(p0: InputContentInfoCompat?, p1: Int, p2: Bundle?): Boolean {
        // The forwarded result is cast to Boolean, so a null or non-Boolean return throws.
        return callShrunk(InputConnectionCompat::class.java, "a", target as View, p0, p1, p2) as Boolean
    }

    /**
     * Because this is not an override, no interface calls it, and callers must invoke it directly
     * with a VideoFrameReleaseHelper target.
     */
    fun onDefaultDisplayChanged(p0: Display?) {
        callShrunk(VideoFrameReleaseHelper::class.java, "a", target as VideoFrameReleaseHelper, p0)
    }
}
