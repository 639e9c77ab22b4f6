/*
 * Handles clicks on the choose-login screen, with actionId picking the action. Id 0 opens the
 * notifications dialog with a NotificationsChoiceLambda bound to the activity; any other id
 * navigates to partner login.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.login.ChooseLoginActivity
import com.zenvelio.iptv.navigation.Navigation

class LoginOptionClickListener(private val activity: ChooseLoginActivity, private val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                val initialValue = ChooseLoginActivity.initialValue
                DialogManager.showNotificationsDialog(
                    activity, NotificationsChoiceLambda(
                        activity
                    )
                )
            }
            else -> {
                val initialValue = ChooseLoginActivity.initialValue
                // run makes the activity the receiver, so this passes the activity to navigation.
                activity.run {
                    Navigation.navigateChoosePartnerLogin(this) }
            }
        }
    }
}
