/*
 * Forwards an episode-play callback from a season fragment to its hosting activity, doing nothing
 * unless that activity is a ShowDetailsActivity.
 */
package unnamed

import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.front.newvod.shows.ShowDetailsActivity
import com.zenvelio.iptv.front.vod.tvshows.details.season.TvSeasonFragment

class EpisodePlayLambda(private val fragment: TvSeasonFragment) : (TvShowEpisode, Int) -> Unit {
    override fun invoke(episode: TvShowEpisode, position: Int) {
        if (fragment.requireActivity() is ShowDetailsActivity)
            (fragment.requireActivity() as? ShowDetailsActivity)?.onEpisodePlay(episode, position)
    }
}
