package unnamed

import android.view.View
import com.zenvelio.iptv.front.login.LoginPartnerActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.cetNowTime
import java.util.Date

class PartnerLoginExpiredDialogListener(val date: Date, val activity: LoginPartnerActivity) : Function0<Unit> {
    override fun invoke() {
        // A date before cetNowTime() counts as expired. The login form is shown and the stored
        // credentials and sid are cleared.
        if (date.before(cetNowTime().toDate())) {
            activity.openAccountManagementMenu()
            activity.binding.loginContainer.visibility = View.VISIBLE
            activity.binding.loginLoadingScreen.visibility = View.GONE
            activity.prefs.setCredentials("", "")
            activity.prefs.setSid("", "")
        } else {
            Navigation.chooseAndStartActivity(activity)
        }
    }
}
