/*
 * Works like the first partner listener, but with a second pair of partner constants. Kind 0 picks
 * the first one for the login screen, and any other value, negatives included, picks the second.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.data.DataConst
import com.zenvelio.iptv.front.login.ChoosePartnerActivity
import com.zenvelio.iptv.navigation.Navigation

class ChoosePartnerSecondClickListener(val activity: ChoosePartnerActivity, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> Navigation.navigateToPartnerLogin(activity, DataConst.A1_SRBIJA)
            else -> Navigation.navigateToPartnerLogin(activity, DataConst.MTEL_ME)
        }
    }

}
