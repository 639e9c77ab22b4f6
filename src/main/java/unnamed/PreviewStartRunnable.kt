/*
 * Mode 0 hands a FontCallback and an int to callShrunk, and any other mode tries to start the
 * channel preview at an adapter position. When the view holder exists and the conditions allow,
 * the helper records the playing position, thumbnail and player view and reports the channel id
 * through channelIdCallback. When the holder does not exist, the runnable posts itself again as
 * long as the helper is visible.
 */
package unnamed

import androidx.core.content.res.ResourcesCompat
import com.zenvelio.iptv.front.main.previews.ChannelPreviewViewHolder
import com.zenvelio.iptv.front.main.sync.ListsScrollSyncHelper
import com.zenvelio.iptv.shared.utils.AppNetworkInfo
import timber.log.Timber

class PreviewStartRunnable(private val owner: Any, private val position: Int, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) callShrunk(ResourcesCompat.FontCallback::class.java, "a", owner as ResourcesCompat.FontCallback, position) else {
            val listsScrollSyncHelper = owner as ListsScrollSyncHelper

            val viewHolder = listsScrollSyncHelper.previewRecyclerView?.findViewHolderForAdapterPosition(position)
            if (viewHolder is ChannelPreviewViewHolder) {
                if (listsScrollSyncHelper.visible) {
                    // Preview needs internet, and the preview preference decides the rest: 0 turns
                    // it off, 1 turns it off only on mobile data, and any other value allows it.
                    if (AppNetworkInfo.isInternetAvailable(listsScrollSyncHelper.context)
                        && (!AppNetworkInfo.isConnectedAndMobileData(listsScrollSyncHelper.context) || listsScrollSyncHelper.prefs.preview != 1)
                        && listsScrollSyncHelper.prefs.preview != 0
                    ) {
                        Timber.i("target $position, already playing ${listsScrollSyncHelper.playingPosition}")
                        // A request for the position that is already playing changes nothing.
                        if (position != listsScrollSyncHelper.playingPosition) {
                            listsScrollSyncHelper.playingPosition = position
                            listsScrollSyncHelper.placeholderView = viewHolder.thumbnail
                            listsScrollSyncHelper.playerView = viewHolder.playerView

                            listsScrollSyncHelper.channelIdCallback.invoke(viewHolder.channel?.id)
                        }
                    }
                }
                Timber.e("found holder start playing $position")
            } else {
                // Holder not laid out yet: retry on the next frame
                if (listsScrollSyncHelper.visible)
                listsScrollSyncHelper.previewRecyclerView?.post(PreviewStartRunnable(listsScrollSyncHelper, position, 1))

            }
        }
    }
}
