/*
 * Dialog button handler for AltHomeActivity that acts by the index fixed at construction: 0 opens
 * the account management menu, any other index dismisses the activity's dialog, if set, then calls
 * logout.
 */
package unnamed

import android.content.DialogInterface

import com.zenvelio.iptv.front.althome.AltHomeActivity

class AltHomeDismissListener(val activity: AltHomeActivity, val index: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (index) {
            0 -> {
                AltHomeActivity.DEFAULT_FLAGS.run {
                    activity.openAccountManagementMenu()
                }
            }
            else -> {
                AltHomeActivity.DEFAULT_FLAGS.run {
                    activity.dialog?.dismiss()
                    activity.callLogout()
                }
            }
        }
    }
}
