/*
 * Handles a button press in the billing activation activity's dialog. Kind 0 dismisses the dialog,
 * asks the postpaid view model to activate the selected billing account with the activity's
 * package id, and shows the loading indicator; every other kind only dismisses.
 */
package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.front.login.billing.choose_activation.BillingActivationActivity

class BillingDialogClickListener(
    private val activity: BillingActivationActivity,
    private val kind: Int,
) : DialogInterface.OnClickListener {
  override fun onClick(
      dialog: DialogInterface,
      which: Int,
  ) {
    when (kind) {
      0 -> {
        // Dismisses through the activity's stored dialog field rather than the dialog argument,
        // and does nothing if that field is null.
        activity.dialog?.dismiss()
        val billingAccountId = activity.selectedBillingAccountId
        val packageId = activity.packageId
        activity.postpaidViewModel.activateBillingPostpaid(billingAccountId, packageId)
        activity.binding.loadingIndicator.show()
      }

      1 -> activity.dialog?.dismiss()
      2 -> activity.dialog?.dismiss()
      3 -> activity.dialog?.dismiss()
      4 -> activity.dialog?.dismiss()
      else -> activity.dialog?.dismiss()
    }
  }
}
