/*
 * Holds one of two scroll jobs, fixed by which constructor built it, and runs it later. The
 * constructors take their arguments in different orders and set the type code that run switches
 * on. Target and owner are then cast back to the types that constructor received.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.front.main.sync.ListsScrollSyncHelper
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity
import com.zenvelio.iptv.front.vod.tvshows.player.adapter.TvShowEpisodeAdapterSimple

/**
 * Scrolls either the synced channel lists or the episode list to [position].
 */
internal class ScrollRunnable : Runnable {

    private val type: Int
    private val target: Any
    private val owner: Any
    private val position: Int

    constructor(target: RecyclerView, owner: ListsScrollSyncHelper, position: Int) {
        this.type = 0
        this.target = target
        this.owner = owner
        this.position = position
    }

    constructor(target: TvShowEpisodeAdapterSimple, position: Int, owner: TvShowPlayerActivity) {
        this.type = 1
        this.target = target
        this.position = position
        this.owner = owner
    }

    override fun run() {
        when (type) {
            0 -> {
                target as RecyclerView
                owner as ListsScrollSyncHelper
                // previewScroller is detached from target and not reattached here. The listing
                // list is then moved to position with a zero offset, which puts that row at the
                // top edge.
                target.removeOnScrollListener(owner.previewScroller)
                owner.listingLayoutManager.scrollToPositionWithOffset(position, 0)
            }
            else -> {
                target as TvShowEpisodeAdapterSimple
                owner as TvShowPlayerActivity

                // Every row is redrawn for the new index. A position of -1 updates the adapter but
                // skips the smooth scroll.
                target.playingEpisodeIndex = position
                target.notifyDataSetChanged()
                if (target.playingEpisodeIndex != -1) {
                    owner.binding.tvShowPlayerDataList.smoothScrollToPosition(target.playingEpisodeIndex)
                }
            }
        }
    }
}
