/*
 * Binds one episode row. It sets the title, makes a row click report the episode and its adapter
 * position, and shows the playing indicator only when that position equals the index passed in.
 */
package com.zenvelio.iptv.front.vod.tvshows.player.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.databinding.ListEpisodeSimpleBinding
import com.zenvelio.iptv.shared.utils.hide
import kotlinx.android.extensions.LayoutContainer

class SimpleEpisodeViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer{

    private val binding : ListEpisodeSimpleBinding = ListEpisodeSimpleBinding.bind(containerView)

    fun bind(
        tvShowEpisode: TvShowEpisode?,
        onItemClickListener: (item: TvShowEpisode, position: Int) -> Unit,
        playingChannelIndex : Int
    ){
        // A null episode returns at once, so the row keeps whatever title, click listener and
        // indicator state it already had.
        if(tvShowEpisode == null){
            return
        }

        // Episode 3 titled "Pilot" becomes "E3 : Pilot"; with a null or empty title the
        // episode_text format gets only the number.
        val title = if (!tvShowEpisode.title.isNullOrEmpty())
            "E${tvShowEpisode.episodeNumber} : ${tvShowEpisode.title}"
        else containerView.context.getString(R.string.episode_text).format(tvShowEpisode.episodeNumber)

        binding.simpleEpisodeTitle.text = title

        containerView.setOnClickListener {
            // The position is read when the click happens, not when the row was bound.
            onItemClickListener(tvShowEpisode, bindingAdapterPosition)
        }

        // This compares list positions, which count the season header rows, not episode numbers.
        if(bindingAdapterPosition == playingChannelIndex){
            binding.episodePlayingIndicator.visibility = View.VISIBLE
        }
        else{
            binding.episodePlayingIndicator.hide()
        }

    }

    companion object{
        /**
         * The adapter reports this type for every row without a season; header rows use 1.
         */
        const val EPISODE_VIEW_TYPE: Int = 0
    }

}
