/*
 * Opens the account management menu when the fragment's host is an AppBaseActivity, then clears
 * the stored credentials and sid.
 */
package unnamed

import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment

internal class PackageExpiredLambda(private val fragment: BillingSmsFragment) : () -> Unit {
    override fun invoke() {
        (fragment.activity as? AppBaseActivity)?.openAccountManagementMenu()
        // Runs even when no AppBaseActivity opened the menu.
        fragment.prefs.setCredentials("", "")
        fragment.prefs.setSid("", "")
    }
}
