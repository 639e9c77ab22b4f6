/*
 * One click listener serves EPG rows, channel listing rows and radio rows. The type field chooses
 * which branch runs and how the four untyped slots are cast back. The first constructor stores its
 * arguments in order and accepts any type. The second fixes type 1 and stores callback, view
 * holder, channel and favourite button in that slot order. Each branch needs objects that match
 * its casts, or onClick throws ClassCastException.
 */
package unnamed

import android.view.View

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.radio.RadioListItem
import com.zenvelio.iptv.front.channels.adapters.epg.full.EpgFullViewHolder
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.front.main.listings.ChannelListingsViewHolder
import com.zenvelio.iptv.front.radio.RadioViewHolder
import com.zenvelio.iptv.shared.utils.bytesEqualTo
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.utils.handleFavorite

class ClickActionListener : View.OnClickListener {
    private var param1: Any? = null
    private var param2: Any? = null
    private var param3: Any? = null
    private var param4: Any? = null
    /**
     * Stays -1 only if no constructor sets it. Any value other than 0 or 1, including -1, runs the
     * radio branch.
     */
    private var type: Int = -1

    constructor(param1: Any?, param2: Any?, param3: Any?, viewHolder: RecyclerView.ViewHolder, type: Int) {
        this.param1 = param1
        this.param2 = param2
        this.param3 = param3
        param4 = viewHolder
        this.type = type
    }

    /**
     * The slot order differs from the argument order: the view holder goes to param2 and the
     * channel to param3, which is what the type 1 branch expects.
     */
    constructor(callback: (Channel, Int) -> Unit, channel: Channel, viewHolder: ChannelListingsViewHolder, favImg: AppCompatImageButton) {
        param1 = callback
        param2 = viewHolder
        param3 = channel
        param4 = favImg
        type = 1
    }

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val epg = param1 as ChannelEpgProgramme
                val callback = param2 as EpgFragment.EpgFragmentCallback?
                val channel = param3 as Channel
                val viewHolder = param4 as EpgFullViewHolder
                // Only programmes that have already started, compared with the current CET time,
                // open details. Future entries ignore the click, and so does a null callback.
                if (epg.startInDateTime.isBefore(cetNowTime())) {
                    if (callback != null) {
                        callback.openEpgDetails(
                            channel,
                            epg,
                            viewHolder.bindingAdapterPosition
                        )
                    }
                }
            }
            1 -> {
                val callback = param1 as (Channel, Int) -> Unit
                val viewHolder = param2 as ChannelListingsViewHolder
                val channel = param3 as Channel
                val favImgBtn = param4 as AppCompatImageButton
                callback.invoke(channel, viewHolder.bindingAdapterPosition)
                // The icon is set from the negation of the channel's favourite flag, read after
                // the callback has run.
                favImgBtn.handleFavorite(channel.favorite.not())
            }
            else -> {
                val button = param1 as AppCompatImageButton
                val callback = param2 as (radioListItem: RadioListItem, position: Int, fromFavorites: Boolean) -> Unit
                val   radioItem = param3 as RadioListItem
                val viewHolder = param4 as RadioViewHolder
                // The current state is judged by comparing the button's drawable bytes with the
                // unselected icon. The button then switches to the opposite icon.
                if (button.drawable.bytesEqualTo(
                        ContextCompat.getDrawable(button.context, R.drawable.ic_favorite_unselected)
                    )
                ) {
                    button.setImageResource(R.drawable.ic_favorite_selected)
                } else {
                    button.setImageResource(R.drawable.ic_favorite_unselected)
                }
                // Uses layoutPosition rather than bindingAdapterPosition, and always passes true
                // for the favourites flag.
                callback.invoke(radioItem, viewHolder.layoutPosition, true)
            }
        }
    }
}
