/*
 * Saves the user's notification choice in preferences, then moves the loader on to login.
 */
package unnamed

import com.zenvelio.iptv.front.loader.LoaderActivity

class LoaderNotificationsLambda(private val activity: LoaderActivity) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        activity.prefs.notificationsEnabled = isEnabled
        activity.goToLogin()
    }
}
