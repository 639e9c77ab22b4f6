/*
 * Binds one VodItem to a compact list row, filling in poster, title, year and rating. A tap
 * anywhere on the row passes the item to the caller's callback.
 */
package com.zenvelio.iptv.front.vod.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.databinding.ListItemVodListBinding
import kotlinx.android.extensions.LayoutContainer

class VodCompactViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    private val binding: ListItemVodListBinding = ListItemVodListBinding.bind(containerView)

    fun bind(vodItem: VodItem, callback: (data: VodItem) -> Unit) = with(containerView) {

        // Only load a poster when the URL has content besides whitespace and control characters
        if (context != null && vodItem.smallPosterUrl != null && !vodItem.smallPosterUrl?.trim { it <= ' ' }.isNullOrEmpty()) {
            Glide.with(context).load(vodItem.smallPosterUrl).into(binding.posterImage)
        } else {
            // A recycled row still shows its last image, so when this item has no poster the
            // pending load is cancelled and the drawable is cleared.
            Glide.with(binding.posterImage).clear(binding.posterImage)
            binding.posterImage.setImageDrawable(null)
        }

        binding.channelPlayerLocalTitleText.text = vodItem.title
        // A year of null or -1 shows as empty text, and 1999 shows as "1999".
        binding.yearText.text =
            if (vodItem.year != null && vodItem.year != -1) {
                "${
                    vodItem.year
                }"
            } else {
                ""
            }
        binding.vodRating.text = vodItem.rating

        // The view's tag holds the bound item, so code that has only the view can still reach it.
        tag = vodItem
        containerView.setOnClickListener { callback(vodItem) }
    }

}
