package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.front.channels.landscape.PlayerListDelegate

/**
 * Kind 0 shows the delegate's EPG list at its current programme; kind 1 scrolls the channel list
 * to the playing channel. An index of -1 (nothing current) leaves the scroll position as it is.
 */
class PlaylistScrollRunnable(
    private val list: RecyclerView,
    private val delegate: PlayerListDelegate,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val adapter = delegate.epgAdapter ?: return
                list.adapter = adapter
                if (adapter.currentProgrammeIndex != -1) list.scrollToPosition(adapter.currentProgrammeIndex)
            }
            else -> {
                val index = delegate.channelsAdapter?.playingChannelIndex ?: -1
                if (index != -1) list.scrollToPosition(index)
            }
        }
    }
}
