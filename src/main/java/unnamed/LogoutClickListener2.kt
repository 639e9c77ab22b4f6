/*
 * Dismisses the radio list activity's dialog when one is set and then calls its logout; both mode
 * values run exactly the same steps.
 */
package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.front.radio.RadioListActivity

class LogoutClickListener2(private val activity: RadioListActivity, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                if (activity.dialog != null)
                    activity.dialog?.dismiss()

                activity.callLogout()
            }
            else -> {
                if (activity.dialog != null)
                    activity.dialog?.dismiss()

                activity.callLogout()
            }
        }
    }
}
