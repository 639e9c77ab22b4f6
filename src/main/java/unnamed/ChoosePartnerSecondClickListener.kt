package unnamed

import android.view.View
import com.zenvelio.iptv.front.login.ChoosePartnerActivity
import com.zenvelio.iptv.navigation.Navigation

class ChoosePartnerSecondClickListener(val empty: ChoosePartnerActivity, val empty2: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Selector 0 opens partner login with argument 5; every other selector uses 2.
        when(empty2) {
            0 -> Navigation.navigateToPartnerLogin(empty, 5)
            else -> Navigation.navigateToPartnerLogin(empty, 2)
        }
    }

}
