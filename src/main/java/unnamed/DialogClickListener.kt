/*
 * Dialog click listener for AltHomeActivity whose action is fixed by kind at construction.
 */
package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.front.althome.AltHomeActivity

internal class DialogClickListener(
    private val activity: AltHomeActivity,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // Kinds 0 and 1 both log out; any other kind dismisses the dialog, whichever button was
        // pressed.
        when (kind) {
            0 -> activity.callLogout()
            1 -> activity.callLogout()
            else -> activity.dialog?.dismiss()
        }
    }
}
