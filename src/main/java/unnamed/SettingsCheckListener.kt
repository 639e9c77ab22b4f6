/*
 * Reacts to two settings checkboxes, chosen by kind. Kind 0 stores the new checked state as
 * rememberMe in a LoginSettingsFragment's prefs, and any other kind treats target as a
 * TermsActivity. target is cast on every change, so it must match the kind.
 */
package unnamed

import android.widget.CompoundButton
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.settings.fragments.LoginSettingsFragment
import com.zenvelio.iptv.front.terms.TermsActivity
import com.zenvelio.iptv.navigation.Navigation

class SettingsCheckListener(val target: Any, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val baseFragment: BaseFragment = target as LoginSettingsFragment
                baseFragment.prefs.rememberMe = isChecked
            }
            else -> {
                val activity: AppBaseActivity = target as TermsActivity
                // Unchecking does nothing; the acceptance is saved before leaving for the login
                // loader.
                if (isChecked) {
                    activity.prefs.areTermsAccepted = true
                    Navigation.navigateToLoaderActivity(activity, LoaderActivity.LoaderMode.LOGIN)
                }
            }
        }
    }
}
