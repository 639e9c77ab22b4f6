/*
 * Flips the saved mute preference based on the player's current volume, applies it through
 * scrollSyncHelper and refreshes the icon, and always reports the menu click as handled.
 */
package unnamed

import android.view.MenuItem
import com.zenvelio.iptv.front.main.MainActivity

class MuteToggleListener(
    private val activity: MainActivity
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem) = true.also {
        // If scrollSyncHelper is null, the comparison is null == 0.0f, which is false, so the
        // click stores muted.
        val isMuted = activity.scrollSyncHelper?.getVolume() == 0.0f
        activity.prefs.isMuted = !isMuted
        activity.scrollSyncHelper?.muteVolume(activity.prefs.isMuted)
        activity.updateMuteIcon(activity.prefs.isMuted)
    }
}
