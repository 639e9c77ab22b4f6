/*
 * Fills one country support row: Glide loads the icon into countryIcon, the name is set, and at
 * most two phone numbers are shown.
 */
package com.zenvelio.iptv.front.contact

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse.CountrySupport
import com.zenvelio.iptv.databinding.CountrySupportItemBinding
import kotlinx.android.extensions.LayoutContainer

class ContactSupportViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private val binding: CountrySupportItemBinding = CountrySupportItemBinding.bind(containerView)
    fun bind(item: CountrySupport) {
        Glide.with(containerView).load(item.icon).into(binding.countryIcon)
        binding.countryName.text = item.name
        // Exactly two numbers fill both fields. Any other count shows only the first number. For
        // example, three numbers show just the first, and an empty list leaves both fields blank.
        if (item.numbersList.size == 2) {
            binding.countryPhoneNumberOne.text =
                item.numbersList.firstOrNull() ?: ""
            binding.countryPhoneNumberTwo.text =
                item.numbersList.lastOrNull() ?: ""
        } else {
            binding.countryPhoneNumberOne.text =
                item.numbersList.firstOrNull() ?: ""
            // The second field is cleared explicitly because a recycled row would otherwise still
            // show the previous item's number.
            binding.countryPhoneNumberTwo.text = ""
        }
    }
}
