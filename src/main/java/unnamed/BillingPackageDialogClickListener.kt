/*
 * Handles a button press on a billing package dialog by running one of three package actions
 * picked by the type code. It ignores which button was pressed. Each branch first dismisses the
 * activity's stored dialog, not the one passed in, and shows the loading indicator before calling
 * a view model with fields of the chosen package item.
 */
package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.data.viewmodels.user.ActivateBillingPrepaidViewModel
import com.zenvelio.iptv.data.viewmodels.user.PostpaidDeactivateBillingServiceViewModel
import com.zenvelio.iptv.data.viewmodels.user.PrepaidDeactivateBillingServiceViewModel
import com.zenvelio.iptv.front.login.billing.choose_package.BillingPackageActivity

internal class BillingPackageDialogClickListener(
    private val activity: BillingPackageActivity,
    private val item: PaymentPackagesResponseItem,
    private val type: Int
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Type 0 deactivates a postpaid package, type 1 activates one, and any other value
        // deactivates a prepaid package. Each branch casts its view model and throws if the
        // activity holds another type.
        when (type) {
            0 -> {
                activity.dialog?.dismiss()
                activity.binding.loadingIndicator.show()

                // deactivate postpaid package
                (activity.postpaidDeactivateViewModel as PostpaidDeactivateBillingServiceViewModel).deactivateBillingService(
                    item.billingAccountId,
                    item.id,
                    item.serviceId
                )
            }
            1 -> {
                activity.dialog?.dismiss()
                activity.binding.loadingIndicator.show()

                // activate postpaid package
                (activity.activateBillingViewModel as ActivateBillingPrepaidViewModel).activateBillingPostpaid(item.id)

            }
            else -> {
                activity.dialog?.dismiss()
                activity.binding.loadingIndicator.show()

                // deactivate prepaid package
                (activity.prepaidDeactivateViewModel as PrepaidDeactivateBillingServiceViewModel).deactivateBillingService(item.id)
            }

        }

    }
}
