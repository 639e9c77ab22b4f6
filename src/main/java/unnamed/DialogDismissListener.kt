/*
 * Handles a dialog button click for BillingPackageActivity. Every branch dismisses the activity's
 * own dialog field, not the clicked dialog parameter, and `which` is ignored. Type 3 then opens
 * the next screen, type 6 reloads packages, and other types only dismiss.
 */
package unnamed

import android.content.DialogInterface

import com.zenvelio.iptv.front.login.billing.choose_package.BillingPackageActivity
import com.zenvelio.iptv.navigation.Navigation

class DialogDismissListener(
    val activity: BillingPackageActivity,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            3 -> {
                activity.dialog?.dismiss()
                Navigation.chooseAndStartActivity(activity)
            }
            6 -> {
                activity.dialog?.dismiss()
                // Reload the packages once the dialog is closed
                activity.subscriptionViewModel.getSubscriptionPackages()
            }
            else -> activity.dialog?.dismiss()
        }
    }
}
