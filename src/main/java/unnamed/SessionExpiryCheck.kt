/*
 * Compares a stored expiry date with cetNowTime: an expired session opens account management and
 * blanks the saved credentials and sid, otherwise navigation chooses and starts the next activity.
 */
package unnamed

import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.login.billing.choose_login.BillingLoginFragment
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.cetNowTime
import java.util.Date

class SessionExpiryCheck(
    private val expiryDate: Date,
    private val fragment: BillingLoginFragment
) : () -> Unit {
    override fun invoke() {
        // before is strict, so an expiry equal to the current instant still counts as valid.
        if (expiryDate.before(cetNowTime().toDate())) {
            // Open account management menu
            (fragment.activity as? AppBaseActivity)?.openAccountManagementMenu()
            fragment.prefs.setCredentials("", "")
            fragment.prefs.setSid("", "")
        } else {
            Navigation.chooseAndStartActivity(fragment.requireActivity())
        }
    }
}
