package unnamed

import android.view.View
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.front.channels.adapters.epg.full.EpgFullViewHolder
import com.zenvelio.iptv.front.channels.portrait.EpgFragment

/**
 * Tap on a programme row's text: asks the host to play that programme. A null callback or
 * channel ignores the tap.
 */
class FavoriteClickListener(
    private val callback: EpgFragment.EpgFragmentCallback?,
    private val channel: Channel?,
    private val programme: ChannelEpgProgramme,
    private val viewHolder: EpgFullViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val channel = channel ?: return
        callback?.playEpgInDetails(channel, programme, viewHolder.bindingAdapterPosition)
    }
}
