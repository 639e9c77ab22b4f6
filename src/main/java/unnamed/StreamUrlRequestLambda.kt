/*
 * Requests the stream URL for the given id, possibly null, always passing false.
 */
package unnamed

import com.zenvelio.iptv.front.main.MainActivity

internal class StreamUrlRequestLambda(private val activity: MainActivity) : (Int?) -> Unit {
    override fun invoke(id: Int?) {
        activity.playUrlViewModel.getStreamUrl(false, id)
    }
}
