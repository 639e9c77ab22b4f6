/*
 * Holds a season header row and fills its text from the season_text format string with the season
 * number.
 */
package com.zenvelio.iptv.front.vod.tvshows.player.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.vod.shows.TvShowSeason
import kotlinx.android.extensions.LayoutContainer

class SeasonViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer{

    private var seasonNumberText: TextView = containerView.findViewById(R.id.season_number)

    fun bind(season: TvShowSeason?) {
        // For a null season, season?.seasonNumber is null, and that null is still passed to format
        // instead of skipping the bind.
        seasonNumberText.text = String.format(containerView.context.getString(R.string.season_text), season?.seasonNumber)
    }
}
