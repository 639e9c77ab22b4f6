/*
 * Fills one radio list row from a RadioListItem and wires its two buttons to a single callback
 * supplied by the caller. bind sets the name, favorite icon, optional stream title and playing
 * state, then attaches new listeners so a recycled holder reports the item it now shows. Both
 * listeners pass DEFAULT_POSITION; the Boolean is true for a favorite toggle and false for a play
 * press.
 */
package com.zenvelio.iptv.front.radio

import android.graphics.PorterDuff
import android.view.View

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.radio.RadioListItem
import com.zenvelio.iptv.databinding.ListItemRadioBinding
import com.zenvelio.iptv.shared.utils.Text

import kotlinx.android.extensions.LayoutContainer

class RadioViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    private val binding = ListItemRadioBinding.bind(containerView)

    companion object {
        // Passed as the Int argument by both listeners, so the callback always receives 0 rather
        // than the row's adapter position.
        const val DEFAULT_POSITION = 0
    }

    private fun radioFavoriteButtonListener(
        radioListItem: RadioListItem,
        playCallback: (RadioListItem, Int, Boolean) -> Unit
    ) = View.OnClickListener {
        // Flips the flag on the model itself, so a later bind of the same item shows the new
        // state; e.g. false becomes true and the selected icon is drawn.
        val isFavorite = !radioListItem.radio.favorite
        radioListItem.radio.favorite = isFavorite
        // The cast works because this listener is attached only to radioFavoriteButton, and only
        // if that view is an AppCompatImageButton.
        val radioFavoriteButton = it as AppCompatImageButton
        if (isFavorite) radioFavoriteButton.setImageResource(R.drawable.ic_favorite_selected)
        else radioFavoriteButton.setImageResource(R.drawable.ic_favorite_unselected)

        // the flag marks a favorite toggle rather than a play request
        playCallback.invoke(radioListItem, DEFAULT_POSITION, true)
    }

    private fun playButtonListener(
        radioListItem: RadioListItem,
        playCallback: (RadioListItem, Int, Boolean) -> Unit
    ) = View.OnClickListener {
        playCallback.invoke(radioListItem, DEFAULT_POSITION, false)
    }

    fun bind(
        radioListItem: RadioListItem,
        playCallback: (RadioListItem, Int, Boolean) -> Unit
    ) {
        binding.radioChannelText.text = radioListItem.radio.name

        // favorite button
        binding.radioFavoriteButton.setOnClickListener(radioFavoriteButtonListener(radioListItem, playCallback))
        // The icon is set from the current flag on every bind, since a recycled row may still show
        // the previous item's icon.
        val radioFavoriteButton = binding.radioFavoriteButton
        if (radioListItem.radio.favorite)
            radioFavoriteButton.setImageResource(R.drawable.ic_favorite_selected)
        else
            radioFavoriteButton.setImageResource(R.drawable.ic_favorite_unselected)

        // stream name
        if (radioListItem.streamTitle != Text.EMPTY) {
            // A title equal to Text.EMPTY takes the else branch, where GONE removes the title's
            // space so the row shrinks.
            binding.radioStreamTitle.visibility = View.VISIBLE
            binding.radioStreamTitle.text = radioListItem.streamTitle
        } else {
            binding.radioStreamTitle.visibility = View.GONE
        }

        // play button
        if (radioListItem.isPlaying) {
            binding.selectedRadioIndicator.visibility = View.VISIBLE
            binding.selectedRadioIndicator.setBackgroundResource(android.R.color.white)
            binding.radioPlayButton.setImageResource(R.drawable.ic_pause_icon)
            // Tint and background are the same in both branches; only the icon and the indicator
            // differ between playing and stopped.
            binding.radioPlayButton.setColorFilter(ContextCompat.getColor(containerView.context,
                R.color.radio_details_icons_color
            ), PorterDuff.Mode.SRC_IN)
            binding.radioPlayButton.setBackgroundColor(ContextCompat.getColor(containerView.context,
                R.color.transparent
            ))
        } else {
            // INVISIBLE keeps the indicator's space, so the row layout does not shift when
            // playback moves to another item.
            binding.selectedRadioIndicator.setBackgroundResource(android.R.color.transparent)
            binding.selectedRadioIndicator.visibility = View.INVISIBLE
            binding.radioPlayButton.setImageResource(R.drawable.ic_play_icon_small)
            binding.radioPlayButton.setColorFilter(ContextCompat.getColor(containerView.context,
                R.color.radio_details_icons_color
            ), PorterDuff.Mode.SRC_IN)
            binding.radioPlayButton.setBackgroundColor(ContextCompat.getColor(containerView.context,
                R.color.transparent
            ))
        }
        binding.radioPlayButton.setOnClickListener(playButtonListener(radioListItem, playCallback))
    }
}
