/*
 * Sends the user to the login screen when built with type 0 and to new user sign-up for any other
 * type.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.front.login.ChooseLoginActivity
import com.zenvelio.iptv.navigation.Navigation

internal class ChooseLoginClickListener(
    private val activity: ChooseLoginActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                Navigation.navigateToLogin(activity)
            }
            else -> {
                Navigation.navigateToNewUserActivity(activity)
            }

        }

    }
}
