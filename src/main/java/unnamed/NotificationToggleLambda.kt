/*
 * Saves each Boolean it is given as the login activity's notifications-enabled preference.
 */
package unnamed

import com.zenvelio.iptv.front.login.LoginActivity

class NotificationToggleLambda(val activity: LoginActivity) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        activity.prefs.notificationsEnabled = value
    }
}
