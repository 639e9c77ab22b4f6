/*
 * Routes one click to one of six handlers, chosen by the integer type given at construction.
 * Callback, item and holder are untyped and are cast for that type only when the click happens, so
 * a wrong combination is not caught at construction and only throws ClassCastException on click.
 * Every branch ends by invoking the callback or calling a method on the activity.
 */
package unnamed

import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.front.channels.adapters.channel.full.ChannelFullViewHolder
import com.zenvelio.iptv.front.channels.adapters.channel.simple.ChannelSimpleViewHolder
import com.zenvelio.iptv.front.channels.search.SearchChannelsViewHolder
import com.zenvelio.iptv.front.radio.RadioListActivity
import com.zenvelio.iptv.front.vod.VodListActivity
import kotlin.jvm.internal.Ref

class ClickDispatcher(private val callback: Any, private val item: Any, private val holder: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Type 0 passes the channel, the full view holder's adapter position read at click
            // time (-1, NO_POSITION, if the holder is unbound), and true.
            0 -> (callback as Function3<Channel, Int, Boolean, Unit>)(
                item as Channel,
                (holder as ChannelFullViewHolder).bindingAdapterPosition,
                true
            )
            // Types 1 and 2 differ only in which holder class supplies the position.
            1 -> (callback as Function2<Channel, Int, Unit>)(
                (item as Channel),
                (holder as ChannelSimpleViewHolder).bindingAdapterPosition
            )
            2 -> (callback as Function2<Channel, Int, Unit>)(
                (item as Channel),
                (holder as SearchChannelsViewHolder).bindingAdapterPosition
            )
            // Type 3 reads the BooleanRef when clicked, so later changes to its element are seen.
            3 -> (callback as Function2<PaymentPackagesResponseItem, Boolean, Unit>)(
                (item as PaymentPackagesResponseItem),
                (holder as Ref.BooleanRef).element
            )
            // Type 4 and every other value hide menu items through the activity, always passing
            // false.
            4 -> {
                (callback as RadioListActivity).setOtherMenuItemsVisible((item as Menu), (holder as MenuItem), false)
            }
            else -> (callback as VodListActivity).setMenuItemsVisible(
                (item as Menu),
                (holder as MenuItem),
                false
            )
        }
    }
}
