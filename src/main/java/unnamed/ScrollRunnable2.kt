package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.front.channels.landscape.PlayerListDelegate

class ScrollRunnable2(private val one: Any, private val two: Int, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> (one as RecyclerView).scrollToPosition(two)
            1 -> (one as RecyclerView).scrollToPosition(two)
            2 -> {
                (one as RecyclerView).scrollToPosition(two)
                // Focus is requested after the scroll, and nothing happens if there is no layout
                // manager or no view at that adapter position.
                one.layoutManager?.findViewByPosition(two)?.requestFocus()
            }
            else -> {
                (one as PlayerListDelegate).channelsAdapter?.playingChannelIndex = two
                // The whole list is refreshed so both the old and the new playing row redraw.
                one.channelsAdapter?.notifyDataSetChanged()
            }
        }
    }
}
