/*
 * Handles button clicks on dialogs shown by the billing SMS fragment, with kind choosing the
 * reaction: close the fragment's dialog, hand follow-up work to the phone input, or focus the OTP
 * input with the keyboard.
 */
package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment
import com.zenvelio.iptv.shared.utils.showKeyboardOn

class BillingSmsDialogClickListener(val fragment: BillingSmsFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0, 1, 3, 4 -> {
                // Dismisses the dialog the fragment holds, not the one passed in, so the safe call
                // does nothing when the fragment has none.
                fragment.dialog?.dismiss()
            }
            2 -> {
                dialog.dismiss()
                fragment.binding.mtsPhoneInput.run {
                    // Posting queues the runnable on the input's message queue, so it runs after
                    // the dismissal is handled.
                    post(MultiActionRunnable(this, fragment, 14))
                }
            }
            else -> {
                dialog.dismiss()
                fragment.showKeyboardOn(fragment.binding.loginOtpCodeInput)
            }
        }
    }
}
