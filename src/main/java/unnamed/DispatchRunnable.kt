/*
 * Runs one of several stored calls later, with kind choosing the call and how the four untyped
 * arguments are cast. Kinds 0 to 2 cast to scheduler or media-event types and pass them to
 * callShrunk with a class and a member name. Any other kind shows an info dialog on an activity
 * and stores it in a shared reference.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.zenvelio.iptv.R
import kotlin.jvm.internal.Ref

// kind selects which deferred call is run with the stored arguments
class DispatchRunnable(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : Runnable {
    override fun run() {
        // The stored arguments must match the types expected by kind, or the first failing cast
        // throws ClassCastException.
        when (kind) {
            0 -> {
                first as DefaultScheduler
                second as TransportContext
                third as TransportScheduleCallback
                fourth as EventInternal
                // The class and member name passed here say which member callShrunk is pointed at,
                // along with the four cast arguments.
                callShrunk(DefaultScheduler::class.java, "a", first, second, third, fourth)
            }
            1 -> {
                first as MediaSourceEventListener.EventDispatcher
                second as MediaSourceEventListener
                third as LoadEventInfo
                fourth as MediaLoadData
                callShrunk(MediaSourceEventListener.EventDispatcher::class.java, "c", first, second, third, fourth)
            }
            2 -> {
                first as MediaSourceEventListener.EventDispatcher
                second as MediaSourceEventListener
                third as MediaSource.MediaPeriodId
                fourth as MediaLoadData
                callShrunk(MediaSourceEventListener.EventDispatcher::class.java, "a", first, second, third, fourth)
            }
            else -> {
                first as Activity
                val msg = second as String
                val dialog = third as Ref.ObjectRef<AlertDialog?>
                val action = fourth as (() -> Unit)
                // Skips the dialog for an activity that is finishing, because attaching a new
                // window to a closing activity can fail.
                if (first.isFinishing.not()) {
                    // The result is written into the shared ObjectRef so any holder of the same
                    // ref can reach the shown dialog. The close button gets the action and kind 0.
                    dialog.element = AlertDialog.Builder(first).setMessage(msg).setTitle("Info").setCancelable(false).setIcon(android.R.drawable.ic_dialog_info).setNegativeButton(first.getString(R.string.label_close), DialogClickListener4(action, 0)).show()
                    // The divider id is looked up by name at runtime and is 0 if the platform has
                    // none, so the safe calls below then skip the colouring.
                    val resId = first.resources.getIdentifier("titleDivider", "id", "android")
                    dialog.element?.findViewById<View>(resId)?.setBackgroundColor(ContextCompat.getColor(first, R.color.colorAccent))
                }
            }
        }
    }
}
