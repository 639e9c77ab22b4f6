/*
 * Handles a button press on a dialog shown by BillingSmsFragment. The action depends on the code
 * empty2, which is fixed when the listener is built: open a browser link, request a one-time code,
 * or just close the fragment's dialog.
 */
package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.viewmodels.user.RequestOTPViewModel
import com.zenvelio.iptv.front.login.billing.BillingLoginActivity
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment
import com.zenvelio.iptv.navigation.Navigation

class BillingSmsClickListener(val empty: BillingSmsFragment, val empty2: Int) :
    DialogInterface.OnClickListener {
    /**
     * Cases 0, 3 and 4 close the dialog through p0, so they need a non-null p0 or the !! throws.
     * The other cases close empty.dialog instead and do nothing when it is null.
     */
    override fun onClick(p0: DialogInterface?, p1: Int) {
        val stringResource: String
        when(empty2) {
            0 -> {
                p0!!.dismiss()
                with(empty) {
                    stringResource = empty.getString(R.string.provider_mts_link)
                    Navigation.navigateToBrowser(empty.requireActivity(), stringResource)
                }
            }
            1 -> {
                empty.dialog?.dismiss()
            }
            2 -> {
                empty.dialog?.dismiss()
            }
            // Starts the code request before showing the loading state and closing the dialog. A
            // host activity that is not a BillingLoginActivity fails the as? cast, so showLoading
            // is skipped.
            3 -> {
                (empty.requestOTPViewModel as RequestOTPViewModel).requestOtpFor(empty.partnerId,
                    empty.username,
                    "arena")
                (empty.activity as? BillingLoginActivity)?.showLoading()
                p0!!.dismiss()
            }
            4 -> {
                p0!!.dismiss()
                with(empty) {
                    stringResource = empty.getString(R.string.provider_mts_link)
                    Navigation.navigateToBrowser(empty.requireActivity(), stringResource)
                }
            }
            5 -> {
                empty.dialog?.dismiss()

            } else -> {
                empty.dialog?.dismiss()
            }
        }
    }

}
