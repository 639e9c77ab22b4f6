/*
 * Callback for BillingSmsFragment that compares date with cetNowTime. If date is already past, it
 * opens account management and blanks the stored credentials and sid; otherwise Navigation chooses
 * the next activity.
 */
package unnamed

import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.cetNowTime
import java.util.Date

internal class SessionCheckLambda(
    private val date: Date,
    private val fragment: BillingSmsFragment,
) : () -> Unit {
    override fun invoke(): Unit {
        if (date.before(cetNowTime().toDate())) {
            (fragment.activity as? AppBaseActivity)?.openAccountManagementMenu()
            fragment.prefs.setCredentials("", "")
            fragment.prefs.setSid("", "")
        } else {
            // requireActivity throws if the fragment has no activity, unlike the safe cast in the
            // other branch.
            Navigation.chooseAndStartActivity(fragment.requireActivity())
        }
    }
}
