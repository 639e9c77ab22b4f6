package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.front.login.billing.choose_activation.BillingActivationActivity

/**
 * Closes the clicked billing dialog: the cancel button of the confirmation (kind 0) and the OK
 * button of the result messages (kinds 1 to 4).
 */
class BillingCancelListener(
    private val activity: BillingActivationActivity,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
