/*
 * Resets the login screen to the signed-out state: the account menu is opened, the login form is
 * shown instead of the loading screen, and the stored credentials and session id are cleared.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.front.login.LoginActivity

class LoginMenuAction(val activity: LoginActivity) : Function0<Unit> {
    override fun invoke() {
        activity.openAccountManagementMenu()
        activity.binding.loginContainer.visibility = View.VISIBLE
        activity.binding.loginLoadingScreen.visibility = View.GONE
        activity.prefs.setCredentials("", "")
        activity.prefs.setSid("", "")
    }
}
