/*
 * Seeks the TV show player to a position given in seconds, converted to milliseconds; does nothing
 * when the player is null.
 */
package unnamed

import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

class TvShowSeekLambda(private val activity: TvShowPlayerActivity) : Lambda<Unit>(1),
    Function1<Long, Unit> {
    override fun invoke(t: Long) {
        activity.player?.seekTo(TimeUnit.SECONDS.toMillis(t))
    }
}
