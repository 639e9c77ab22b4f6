package unnamed

import com.zenvelio.iptv.front.login.LoginPartnerActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.cetNowTime
import java.util.Date

class PartnerLoginExpiredDialogListener(val date: Date, val activity: LoginPartnerActivity) : Function0<Unit> {
    override fun invoke() {
        // A date before cetNowTime() counts as expired: the same reset as PartnerLoginErrorDialogListener (login form
        // shown, stored credentials and sid cleared).
        if (date.before(cetNowTime().toDate())) {
            PartnerLoginErrorDialogListener(activity).invoke()
        } else {
            Navigation.chooseAndStartActivity(activity)
        }
    }
}
