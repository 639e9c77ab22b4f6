/*
 * Handles a tap by selecting this VOD group on the VOD home activity. Both kind branches make the
 * same call, so kind does not change what happens.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.front.vod.VodHomeActivity

class VodGroupClickListener(
        val activity: VodHomeActivity,
        val group: VodGroup,
        val kind: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        when(kind) {
            0 -> {
                activity.onVodGroupSelected(group)
            }
            else -> {
                activity.onVodGroupSelected(group)
            }
        }
    }
}
