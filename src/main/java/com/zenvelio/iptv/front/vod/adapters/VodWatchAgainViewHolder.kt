/*
 * Binds one VodItem to a continue-watching card showing poster, title, year and rating. Unlike the
 * compact row, only the play button triggers listener, not the whole card.
 */
package com.zenvelio.iptv.front.vod.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.databinding.ListItemVodContinueBinding
import kotlinx.android.extensions.LayoutContainer

class VodWatchAgainViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private val binding: ListItemVodContinueBinding = ListItemVodContinueBinding.bind(containerView)

    fun bind(vodItem: VodItem, listener: (data: VodItem) -> Unit) = with(containerView) {
        if (context != null) {

            // Loads posterUrl rather than smallPosterUrl, with the request tied to the card's
            // view.
            Glide.with(containerView).load(vodItem.posterUrl).into(binding.posterImage)

        }

        binding.channelPlayerLocalTitleText.text = vodItem.title

        // A year of null or -1 gives empty text, the same as in the compact row.
        binding.yearText.text = if (vodItem.year != null && vodItem.year != -1){
            "${vodItem.year}"
        }else {
            ""
        }
        binding.vodRating.text = vodItem.rating

        tag = vodItem
        binding.channelPlayButton.setOnClickListener { listener(vodItem) }
    }

}
