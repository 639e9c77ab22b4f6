package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.front.channels.landscape.PlayerListDelegate

class ScrollRunnable2(private val target: Any, private val position: Int, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> (target as RecyclerView).scrollToPosition(position)
            1 -> (target as RecyclerView).scrollToPosition(position)
            2 -> {
                (target as RecyclerView).scrollToPosition(position)
                // Focus is requested after the scroll, and nothing happens if there is no layout
                // manager or no view at that adapter position.
                target.layoutManager?.findViewByPosition(position)?.requestFocus()
            }
            else -> {
                (target as PlayerListDelegate).channelsAdapter?.playingChannelIndex = position
                // The whole list is refreshed so both the old and the new playing row redraw.
                target.channelsAdapter?.notifyDataSetChanged()
            }
        }
    }
}
