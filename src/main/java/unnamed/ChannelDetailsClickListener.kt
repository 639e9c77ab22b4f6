package unnamed

import android.view.View
import com.zenvelio.iptv.front.channels.ChannelDetailsActivity

class ChannelDetailsClickListener(
        val activity: ChannelDetailsActivity,
        val kind: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        // kind 0 opens chat, and any other kind toggles mute.
        when(kind) {
            0 -> {
                val b = activity
                b.showFragment(b.fragmentProvider.getChatMainFragment(b.channel))
            }
            else -> {
                val b = activity
                // While casting and connected, the activity volume is used instead of the local
                // player's.
                if (b.castingAndConnected) {
                    // Muting happens when volume is non-zero, so each click toggles.
                    b.prefs.isMuted = b.volume != 0f
                    b.muteVolume(b.prefs.isMuted)
                } else {
                    b.prefs.isMuted = b.playerController.getVolume() != 0f
                    b.playerController.muteVolume(b.prefs.isMuted)
                }
                b.updateMuteIcon(b.prefs.isMuted)
            }
        }
    }
}
