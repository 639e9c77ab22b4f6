/*
 * Routes a view click to one of several handlers chosen by the integer kind, casting the stored
 * target and item to whatever that branch expects.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.front.main.previews.ChannelPreviewsAdapter
import com.zenvelio.iptv.front.vod.VodHomeActivity

class ClickDispatcher2(
    private val target: Any?,
    private val item: Any?,
    private val kind: Int
) : View.OnClickListener {


    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val channel = v.tag as Channel
                (target as ((Channel, Boolean) -> Unit)).invoke(item as Channel, true)
            }
            // With kind 1 a null target is skipped through ?. and the click does nothing.
            1 -> {
                (target as ChannelPreviewsAdapter.Callback?)?.showDetailsForPreview(item as Channel)
            }
            // Kind 2 needs a VodHomeActivity target. Any kind other than 0, 1 or 2 falls to the
            // VodItem lambda branch.
            2 -> {
                (target as VodHomeActivity).onVodGroupSelected(item as VodGroup)
            }
            else -> {
                (target as ((VodItem) -> Unit))?.invoke(item as VodItem)
            }
        }
    }
}
