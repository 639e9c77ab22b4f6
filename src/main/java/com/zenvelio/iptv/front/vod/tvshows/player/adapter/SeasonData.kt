/*
 * One list row, holding either a season header or an episode; the adapter sets only one of the
 * two.
 */
package com.zenvelio.iptv.front.vod.tvshows.player.adapter

import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.models.vod.shows.TvShowSeason

data class SeasonData(
    val tvShowSeason: TvShowSeason? = null,
    val tvShowEpisode: TvShowEpisode? = null
)
