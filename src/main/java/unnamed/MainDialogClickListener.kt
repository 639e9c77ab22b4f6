/*
 * Handles a dialog button in the main activity: kind 0 dismisses the activity's stored dialog, and
 * any other kind calls callLogout without dismissing anything here.
 */
package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.front.main.MainActivity

class MainDialogClickListener(
    private val activity: MainActivity,
    private val kind: Int,
) : DialogInterface.OnClickListener {
  override fun onClick(
      dialog: DialogInterface,
      which: Int,
  ) {
    when (kind) {
      0 -> {
        activity.dialog?.dismiss()
      }

      else -> {
        activity.callLogout()
      }
    }
  }
}
