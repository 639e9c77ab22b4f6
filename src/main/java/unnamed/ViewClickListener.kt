/*
 * Dispatches clicks for several list items, with kind choosing how the two stored values are cast
 * and used. Kind 0 opens an advert's link or forwards its action to the adapter. Kind 1 sends a
 * channel to a callback with false. Kind 2 asks an optional previews callback to play a channel.
 * Any other kind passes a VOD item to a callback.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.remote.responses.Advert
import com.zenvelio.iptv.data.remote.responses.AdvertAction
import com.zenvelio.iptv.front.home.AdvertsAdapter
import com.zenvelio.iptv.front.main.previews.ChannelPreviewsAdapter

// kind selects which of the stored click targets is handled
class ViewClickListener(val first: Any?, val second: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The stored values must have the types this kind expects, or the cast throws
        // ClassCastException.
        when (kind) {
            0 -> {
                first as Advert
                second as AdvertsAdapter
                // An advert with no action opens its URL only when the URL is non-empty, so an
                // empty URL with no action does nothing.
                if (first.action == AdvertAction.NO_ACTION) {
                    if (first.url.isNotEmpty()) {
                        second.openBrowser(first.url)
                    }
                } else {
                    second.callback(first.action)
                }
            }
            1 -> {
                first as ((Channel, Boolean) -> Unit)
                second as Channel
                // The view's tag must hold a Channel or this cast throws, but the stored channel,
                // not the tag, is the one passed on.
                v.tag as Channel
                first.invoke(second, false)
            }
            2 -> {
                first as ChannelPreviewsAdapter.Callback?
                second as Channel
                // A null callback makes the click a no-op.
                first?.onPlayPreviewClicked(second)
            }
            else -> {
                first as ((VodItem) -> Unit)
                second as VodItem
                first.invoke(second)
            }
        }
    }
}
