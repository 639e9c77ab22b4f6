/*
 * Plays the selected episode in the show player; the position argument is received but never used.
 */
package unnamed

import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity

internal class TvShowEpisodeSelectLambda(private val activity: TvShowPlayerActivity) :
    (TvShowEpisode, Int) -> Unit {
    override fun invoke(episode: TvShowEpisode, position: Int) {
        activity.playEpisode(episode)
    }
}
