/*
 * Dialog click listener that logs out through the player activity; the mode check leads to the
 * same callLogout call for every value.
 */
package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.front.channels.ChannelPlayerActivity

class LogoutClickListener(
    private val activity: ChannelPlayerActivity,
    private val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> activity.callLogout()
            else -> activity.callLogout()
        }
    }
}
