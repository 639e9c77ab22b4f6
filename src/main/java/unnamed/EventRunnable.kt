/*
 * Runs one of three deferred actions chosen by an integer code. Its four untyped constructor slots
 * change meaning with that code. Codes 0 and 1 cast the slots to an event dispatcher, a listener,
 * load info and media data and hand them to callShrunk. Any other code builds an error dialog and
 * stores it in a shared reference holder.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.zenvelio.iptv.R
import kotlin.jvm.internal.Ref

/**
 * Runnable that either forwards a load event to a listener or shows an error dialog,
 * depending on [type].
 */
class EventRunnable(
    private val that: Any?,
    private val eventDispatcher: Any?,
    private val serverLoadData: Any?,
    private val otherData: Any?,
    private val type: Int
) :
    Runnable {

    override fun run() {
        // Each branch casts the slots unchecked, so a slot of the wrong type for the chosen code
        // fails with ClassCastException when run, not at construction.
        when (type) {
            0 -> {
                val eventDispatcherValue = that as MediaSourceEventListener.EventDispatcher
                val listener = eventDispatcher as MediaSourceEventListener
                val serverLoadDataValue = serverLoadData as LoadEventInfo
                val otherData = otherData as MediaLoadData

                callShrunk(MediaSourceEventListener.EventDispatcher::class.java, "e", eventDispatcherValue, listener, serverLoadDataValue, otherData)
            }

            1 -> {
                val eventDispatcherValue = that as MediaSourceEventListener.EventDispatcher
                val listener = eventDispatcher as MediaSourceEventListener
                val serverLoadDataValue = serverLoadData as LoadEventInfo
                val otherData = otherData as MediaLoadData

                // Same as code 0 except that the name "f" is passed to callShrunk instead of "e".
                callShrunk(MediaSourceEventListener.EventDispatcher::class.java, "f", eventDispatcherValue, listener, serverLoadDataValue, otherData)
            }

            else -> {
                val activity = that as Activity
                val errorMessage = eventDispatcher as String?
                val onConfirmListener = serverLoadData as DialogInterface.OnClickListener? // showError(activity, message) passes none
                @Suppress("UNCHECKED_CAST")
                val errorDialog = otherData as Ref.ObjectRef<AlertDialog?>

                // The shown dialog is written into the ObjectRef so the code that supplied it can
                // reach the dialog afterwards. A null message falls back to "Error". Because the
                // dialog is not cancelable, back presses and outside touches do not close it,
                // which leaves the negative button as the way out; with a null listener that
                // button only dismisses.
                errorDialog.element = AlertDialog.Builder(activity)
                    .setMessage(errorMessage ?: "Error")
                    .setTitle(activity.getString(R.string.error_dialog_title))
                    .setCancelable(false)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setNegativeButton(activity.getString(R.string.label_close), onConfirmListener)
                    .show()
            }
        }
    }
}
