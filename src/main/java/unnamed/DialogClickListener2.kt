/*
 * Handles dialog buttons. Kind 0 opens the system wireless settings screen, and any other kind
 * dismisses the activity's current dialog, if it has one. The dialog and button index passed in
 * are not used.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.zenvelio.iptv.front.base.AppBaseActivity

/**
 * Dialog click listeners
 */
class DialogClickListener2(
        val activity: AppBaseActivity,
        val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        when(kind) {
            0 -> {
                activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            }
            else -> {
                activity.dialog?.dismiss()
            }
        }
    }
}
