/*
 * Opens a browser page from the billing login fragment, choosing the URL string resource by the
 * type fixed at construction.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.login.billing.choose_login.BillingLoginFragment
import com.zenvelio.iptv.navigation.Navigation

class BillingLoginClickListener(private val fragment: BillingLoginFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Type 0 uses no_acc_mts_url; any other value uses forgot_pass_mts_url.
            0 -> Navigation.navigateToBrowser(fragment.requireActivity(), fragment.getString(R.string.no_acc_mts_url))
            else -> Navigation.navigateToBrowser(fragment.requireActivity(), fragment.getString(R.string.forgot_pass_mts_url))
        }
    }
}
