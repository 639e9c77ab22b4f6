/*
 * Lists a season's episodes in a RecyclerView, inflating episode_item rows into EpisodeViewHolder
 * and giving each row's bind the constructor's click callback.
 */
package com.zenvelio.iptv.front.vod.tvshows.details.season

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode

class TvShowEpisodeAdapter(
    private val onItemClickListener: (TvShowEpisode, Int) -> Unit
) : RecyclerView.Adapter<EpisodeViewHolder>() {

    /**
     * Each assignment replaces the whole list and redraws every row through notifyDataSetChanged,
     * with no per-item change tracking.
     */
    var tvShowEpisodes: List<TvShowEpisode> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder =
        EpisodeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.episode_item, parent, false)
        )

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.bind(tvShowEpisodes[position], onItemClickListener)
    }

    override fun getItemCount(): Int = tvShowEpisodes.size
}
