package unnamed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.front.newvod.shows.ShowDetailsActivity

/**
 * Titles each season tab of the show details screen with its season number; tabs follow the
 * order of tvShowSeasons. The kind is not read.
 */
class SeasonTabConfigurator(
    private val tvShow: TvShow,
    private val activity: ShowDetailsActivity,
    private val kind: Int,
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = String.format(activity.getString(R.string.season_text), tvShow.tvShowSeasons[position].seasonNumber)
    }
}
