/*
 * Handles clicks on the channel details screen. Kind 0 opens the chat fragment for the current
 * channel, and any other kind toggles mute. When casting and connected, the cast volume is
 * changed; otherwise the local player controller is. In both cases the icon follows the stored
 * preference.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.front.channels.ChannelDetailsActivity

class ChannelDetailsClickListener(
        val activity: ChannelDetailsActivity,
        val kind: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        when(kind) {
            0 -> {
                activity.showFragment(activity.fragmentProvider.getChatMainFragment(activity.channel))
            }
            else -> {
                if (activity.castingAndConnected) {
                    // Mute is set while the volume is non-zero, so a volume of 0 leads to
                    // unmuting.
                    activity.prefs.isMuted = activity.volume != 0f
                    activity.muteVolume(activity.prefs.isMuted)
                } else {
                    activity.prefs.isMuted = activity.playerController.getVolume() != 0f
                    activity.playerController.muteVolume(activity.prefs.isMuted)
                }
                activity.updateMuteIcon(activity.prefs.isMuted)
            }
        }
    }
}
