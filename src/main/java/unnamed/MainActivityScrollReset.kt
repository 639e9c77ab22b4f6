/*
 * Sends the scroll sync helper, when present, to position 0 and always zeroes the channel
 * position.
 */
package unnamed

import com.zenvelio.iptv.front.main.MainActivity

class MainActivityScrollReset(
    private val activity: MainActivity,
) : Function0<Unit> {

    override fun invoke() {
        activity.scrollSyncHelper?.goAndPlayAtPosition(0)
        activity.channelPosition = 0
    }
}
