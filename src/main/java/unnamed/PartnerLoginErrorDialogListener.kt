package unnamed

import android.view.View
import com.zenvelio.iptv.front.login.LoginPartnerActivity

class PartnerLoginErrorDialogListener(val activity: LoginPartnerActivity) : Function0<Unit> {
    override fun invoke() {
        // The same reset as an expired session: show login and clear credentials and sid.
        activity.openAccountManagementMenu()
        activity.binding.loginContainer.visibility = View.VISIBLE
        activity.binding.loginLoadingScreen.visibility = View.GONE
        activity.prefs.setCredentials("", "")
        activity.prefs.setSid("", "")
    }
}
