/*
 * Keeps its own copy of country support entries and draws each one as a country_support_item row
 * through ContactSupportViewHolder. Calling update replaces the whole list and redraws every row.
 */
package com.zenvelio.iptv.front.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse.CountrySupport

class ContactSupportAdapter : RecyclerView.Adapter<ContactSupportViewHolder>() {

    private val items: ArrayList<CountrySupport> = arrayListOf()
    fun update(list: List<CountrySupport>?) {
        // A null list leaves the current rows untouched. An empty list clears them.
        list ?: return
        this.items.clear()
        this.items.addAll(list)
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ContactSupportViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactSupportViewHolder =
        ContactSupportViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.country_support_item, parent, false)
        )

    override fun getItemCount(): Int = items.size


}
