/*
 * Dialog button handler for the billing package screen, with its behaviour picked by the type
 * given at construction.
 */
package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.front.login.billing.choose_package.BillingPackageActivity

class BillingDialogClickListener2(private val activity: BillingPackageActivity, private val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (type) {
            3 -> {
                activity.dialog?.dismiss()
                // Only type 3 reloads the subscription packages after closing the dialog. Every
                // other type just closes it.
                activity.subscriptionViewModel.getSubscriptionPackages()
            }

            else -> {
                activity.dialog?.dismiss()
            }
        }
    }
}
