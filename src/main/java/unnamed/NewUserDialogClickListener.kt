/*
 * Handles new-user dialog button clicks: kind 0 passes follow-up work to the phone input, and
 * other kinds close the activity's dialog.
 */
package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.front.newuser.NewUserActivity

class NewUserDialogClickListener(private val activity: NewUserActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                activity.binding.newUserPhoneNumberInputText.run {
                    // The runnable is posted after the dismissal, so the input handles it on a
                    // later pass of its message queue.
                    post(MultiActionRunnable(this, activity, 15))
                }
            }
            else -> {
                // Closes the dialog the activity holds, which may differ from the clicked one.
                // Nothing happens if the activity holds none.
                activity.alertDialog?.dismiss()
            }
        }
    }
}
