/*
 * Stores the notification choice and marks that the choice has been made at start.
 */
package unnamed

import com.zenvelio.iptv.front.login.ChooseLoginActivity

class NotificationsChoiceLambda(private val activity: ChooseLoginActivity) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        activity.prefs.notificationsEnabled = isEnabled
        activity.prefs.notificationsChooseOnStart = true
    }
}
