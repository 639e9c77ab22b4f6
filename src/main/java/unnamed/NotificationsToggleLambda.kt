/*
 * Saves the chosen notifications setting in the activity's prefs, then moves on to login through
 * goToLogin.
 */
package unnamed

import com.zenvelio.iptv.front.loader.LoaderActivity

class NotificationsToggleLambda(private val loaderActivity: LoaderActivity) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        loaderActivity.prefs.notificationsEnabled = p1
        loaderActivity.goToLogin()
    }

}
