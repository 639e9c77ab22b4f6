/*
 * Handles clicks for the chat creation fragment. Kind 0 asks the fragment's callback, if one is
 * set, to open the main chat for its channel. Any other kind opens a dialog with a 24-hour
 * date-time picker that requires a future time.
 */
package unnamed

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.dateTimePicker
import com.zenvelio.iptv.front.channels.portrait.chat.ChatCreateFragment
import com.zenvelio.iptv.shared.utils.cetNowTime
import java.util.Calendar

internal class ChatCreateClickListener(
    private val fragment: ChatCreateFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> fragment.callback?.openChatMain(fragment.channel)

            else -> {
                val dialog = MaterialDialog(
                view.context
            )
                val date = cetNowTime().toDate()
                // If cetNowTime() gives no Date, the picker gets a null calendar.
                val calendar = date?.let { Calendar.getInstance().apply { time = it } }
                dialog.show {
                dateTimePicker(
                    calendar,
                    requireFutureDateTime = true,
                    show24HoursView = true
                ) { _, _ -> }
            } }
        }
    }
}
