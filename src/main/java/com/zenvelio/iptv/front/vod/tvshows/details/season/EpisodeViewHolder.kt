/*
 * Binds one episode row: a label built from number and title, a play button that reports the
 * episode with a fixed index of 0, and a progress bar showing how much has been played.
 */
package com.zenvelio.iptv.front.vod.tvshows.details.season

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.databinding.EpisodeItemBinding
import java.util.concurrent.TimeUnit
import kotlinx.android.extensions.LayoutContainer

class EpisodeViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    private val binding: EpisodeItemBinding = EpisodeItemBinding.bind(containerView)

    fun bind(
        tvShowEpisode: TvShowEpisode,
        onItemClickListener: (TvShowEpisode, Int) -> Unit
    ) {
        // A non-empty title gives for example "E3 : Pilot"; otherwise the number is formatted into
        // the episode_text string resource.
        binding.episodeNumber.text =
            if (!tvShowEpisode.title.isNullOrEmpty()) "E${tvShowEpisode.episodeNumber} : ${tvShowEpisode.title}"
            else String.format(containerView.context.getString(R.string.episode_text), tvShowEpisode.episodeNumber)
        binding.episodePlay.setOnClickListener {
            onItemClickListener.invoke(tvShowEpisode, defaultIndex)
        }

        with(tvShowEpisode) {
            val totalMinutes = length ?: 0
            // lastPlayTime is read as milliseconds and cut down to whole minutes, so length is
            // compared as minutes.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(lastPlayTime)
            // Under one minute of play, or no known length, leaves the progress bar at zero.
            if (minutes > 0 && totalMinutes > 0) {
                // For example, 90,000 ms played gives 1 minute; with a length of 45 that is 1 ×
                // (100 / 45) ≈ 2.2, shown as 2.
                val percentage = minutes * (100.0 / totalMinutes)
                binding.episodeProgress.progress = percentage.toInt()
            } else {
                binding.episodeProgress.progress = 0
            }
        }
    }

    companion object {
        private const val defaultIndex = 0
    }
}
