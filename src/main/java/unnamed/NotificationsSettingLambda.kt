/*
 * Stores the Boolean argument as the notifications preference and mirrors it on the settings
 * switch. A non-Boolean argument throws ClassCastException.
 */
package unnamed

import com.zenvelio.iptv.front.settings.fragments.AppSettingsFragment

class NotificationsSettingLambda(
    private val fragment: AppSettingsFragment
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val boolChecked = p1 as Boolean
        fragment.prefs.notificationsEnabled = boolChecked
        fragment.binding.settingsNotifications.isChecked = boolChecked
    }
}
