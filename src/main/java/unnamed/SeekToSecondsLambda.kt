/*
 * Seeks the movie player to a position given in seconds, for example 90 s becomes seekTo(90000);
 * player must be non-null or the call throws.
 */
package unnamed

import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import java.util.concurrent.TimeUnit

class SeekToSecondsLambda(private val activity: MoviePlayerActivity) : (Long) -> Unit {
    override fun invoke(seconds: Long) {
        activity.player!!.seekTo(TimeUnit.SECONDS.toMillis(seconds))
    }
}
