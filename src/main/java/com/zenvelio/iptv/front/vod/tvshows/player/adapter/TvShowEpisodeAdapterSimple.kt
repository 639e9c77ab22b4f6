/*
 * Flattens seasons into one list in which each season header row is followed by that season's
 * episode rows. updateEpisodes rebuilds the rows, the position-to-episode map and
 * playingEpisodeIndex. getNextEpisode and getPreviousEpisode pick a neighbouring episode row from
 * the map, and selectEpisode makes it the playing row. Moving the playing row triggers no notify
 * call, so indicators change only when rows are rebound.
 */
package com.zenvelio.iptv.front.vod.tvshows.player.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.models.vod.shows.TvShowSeason

class TvShowEpisodeAdapterSimple (
    private val onItemClickListener: (item: TvShowEpisode, position: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Rows in display order; a row's index is its adapter position.
     */
    private var items = arrayListOf<SeasonData>()
    /**
     * Keys are positions of episode rows, inserted in ascending order, so the two episode-walking
     * methods iterate them in ascending order.
     */
    private var episodeIndexMap = linkedMapOf<Int, TvShowEpisode>()
    /**
     * A row position, not an episode number; -1 means no episode is playing.
     */
    var playingEpisodeIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 is a season header, anything else an episode
        return if (viewType == 1) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_season_simple, parent, false)
            SeasonViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_episode_simple, parent, false)
            SimpleEpisodeViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is SeasonViewHolder){
            holder.bind(items[position].tvShowSeason)
        }
        if(holder is SimpleEpisodeViewHolder){
            holder.bind(items[position].tvShowEpisode, onItemClickListener, playingEpisodeIndex)
        }
    }

    fun updateEpisodes(seasons: List<TvShowSeason>, currentEpisode: TvShowEpisode?) {
        // Reset first, so it stays -1 if currentEpisode is null or not found.
        playingEpisodeIndex = -1
        items.clear()
        episodeIndexMap.clear()
        for (season in seasons) {
            items.add(
                SeasonData(
                    tvShowSeason = season
                )
            )
            for (episode in season.tvShowEpisodes) {
                items.add(
                    SeasonData(
                        tvShowEpisode = episode
                    )
                )
            }
        }
        for (index in items.indices) {
            val item = items[index]
            item.tvShowEpisode?.let {
                episodeIndexMap[index] = it
                // Matched by episodeId; if several rows share the id, the last one wins.
                if (currentEpisode != null && it.episodeId == currentEpisode.episodeId) {
                    playingEpisodeIndex = index
                }
            }
        }
        notifyDataSetChanged()
    }

    private fun selectEpisode(index: Int): TvShowEpisode? {
        if (index == -1)
            return null
        // An index outside the rows returns null and leaves playingEpisodeIndex unchanged.
        if (index < items.size && index >= 0) {
            playingEpisodeIndex = index
            return items[playingEpisodeIndex].tvShowEpisode
        }
        return null
    }

    fun getNextEpisode(): TvShowEpisode? {
        var nextIndex = playingEpisodeIndex
        // Ends on the largest episode position below the playing row. With rows S1(0), E1(1),
        // E2(2) and playing 2, the result is 1. If no such row exists, the current position is
        // kept and the current episode is returned again, or null when the position is -1.
        for (index in episodeIndexMap.keys) {
            if (index < playingEpisodeIndex) {
                nextIndex = index
            }
        }
        return selectEpisode(nextIndex)
    }

    fun getPreviousEpisode(): TvShowEpisode? {
        var prevIndex = playingEpisodeIndex
        // Takes the first episode position above the playing row. With rows S1(0), E1(1), S2(2),
        // E1(3) and playing 1, the result is 3. From -1 it picks the first episode row.
        for (index in episodeIndexMap.keys) {
            if (index > playingEpisodeIndex) {
                prevIndex = index
                break
            }
        }
        return selectEpisode(prevIndex)
    }

    override fun getItemViewType(position: Int): Int {
        // Every row without a season counts as an episode row.
        if (items[position].tvShowSeason == null) return SimpleEpisodeViewHolder.EPISODE_VIEW_TYPE
        return 1
    }

    override fun getItemCount(): Int = items.size

    fun getPosition(item: TvShowEpisode?): Int {
        var index = -1
        // Compared with == and without break, so the last matching row wins; a null item matches
        // every season row, whose episode is null.
        for (position in 0 until itemCount) {
            if (item == items[position].tvShowEpisode)
                index = position
        }
        return index
    }

}
