package unnamed

import android.content.DialogInterface

/**
 * Positive button of the mobile-data (kind 0), notifications (kind 1) and session-expired (kind 2)
 * dialogs: every kind confirms the choice with true.
 */
class CallbackChoiceClickListener(
    private val callback: (Boolean) -> Unit,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0, 1, 2 -> callback(true)
        }
    }
}
