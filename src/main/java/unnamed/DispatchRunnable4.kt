/*
 * Runs one of four deferred callbacks chosen by kind, with owner, argument and index read
 * differently for each kind. Kinds 0 and 1 forward to callShrunk, kind 2 moves a preview list to a
 * scroll position, and other kinds report a tap to a callback.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.util.ListenerSet
import com.zenvelio.iptv.front.main.sync.ListsScrollSyncHelper
import com.zenvelio.iptv.shared.utils.MultiTapDetector
import java.util.concurrent.CopyOnWriteArraySet

class DispatchRunnable4(
    private val owner: Any,
    private val argument: Any,
    private val index: Int,
    private val kind: Int,
) : Runnable {

    /**
     * Builds a kind 1 runnable and moves event into the argument slot that run later casts to
     * ListenerSet.Event.
     */
    constructor(
        listeners: CopyOnWriteArraySet<*>,
        index: Int,
        event: ListenerSet.Event<*>,
    ) : this(listeners, event, index, 1)

    override fun run() {
        when (kind) {
            0 -> callShrunk(DrmSessionEventListener.EventDispatcher::class.java, "f", owner as DrmSessionEventListener.EventDispatcher,
                argument as DrmSessionEventListener,
                index,)
            1 -> callShrunk(ListenerSet::class.java, "a", owner as CopyOnWriteArraySet<*>, index, argument as ListenerSet.Event<*>)
            2 -> {
                val helper = owner as ListsScrollSyncHelper
                val recyclerView = argument as RecyclerView
                val position = index
                if (helper.visible) {
                    recyclerView.removeOnScrollListener(helper.listingScroller)
                    helper.previewLayoutManager.scrollToPositionWithOffset(position, 0)
                    // Visibility is read again after scrolling, and the preview start is posted
                    // only while the helper is still visible.
                    if (helper.visible) {
                        helper.previewRecyclerView?.post(PreviewStartRunnable(helper, position, 1))
                    }
                }
            }
            else -> {
                val detector = owner as MultiTapDetector
                val callback = argument as (Int, Boolean) -> Unit
                val tapIndex = index
                if (detector.tapCount != 9) {
                    // With tapIndex 2, the flag is true when tapCount is also 2 and false when it
                    // is 3.
                    callback.invoke(tapIndex, tapIndex == detector.tapCount)
                }
            }
        }
    }
}
