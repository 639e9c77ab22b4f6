/*
 * Dialog button handler for logging out from the channel details screen: kind 0 first dismisses
 * activity.dialog, while every other kind only calls callLogout.
 */
package unnamed

import android.content.DialogInterface

import com.zenvelio.iptv.front.channels.ChannelDetailsActivity

class LogoutClickListener3(val activity: ChannelDetailsActivity, val kind: Int) : DialogInterface.OnClickListener {
  override fun onClick(dialogInterface: DialogInterface?, which: Int) {
   when (kind) {
     0 ->  {
       activity.dialog?.dismiss()
       activity.callLogout()
     }
     1 ->  activity.callLogout()
     else ->  activity.callLogout()
   }

  }
}
