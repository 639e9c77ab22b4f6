package com.zenvelio.iptv.front.radio

import androidx.recyclerview.widget.DiffUtil
import com.zenvelio.iptv.data.models.radio.RadioListItem

class RadioListDiffCallback : DiffUtil.ItemCallback<RadioListItem>() {
    override fun areItemsTheSame(oldItem: RadioListItem, newItem: RadioListItem): Boolean =
        oldItem.radio.id == newItem.radio.id

    override fun areContentsTheSame(oldItem: RadioListItem, newItem: RadioListItem): Boolean =
        oldItem == newItem
}
