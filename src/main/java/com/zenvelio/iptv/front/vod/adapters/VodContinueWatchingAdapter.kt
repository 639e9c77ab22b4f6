/*
 * Holds the items for a continue-watching list and creates and binds a VodWatchAgainViewHolder for
 * each one. It passes listener on so that the play button can report its item.
 */
package com.zenvelio.iptv.front.vod.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.vod.VodItem

class VodContinueWatchingAdapter (
    private val listener: (vodItem: VodItem) -> Unit
) : RecyclerView.Adapter<VodWatchAgainViewHolder>() {
    var items: ArrayList<VodItem> = arrayListOf()

    override fun onBindViewHolder(viewHolder: VodWatchAgainViewHolder, position: Int) {
        viewHolder.bind(items[position], listener)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): VodWatchAgainViewHolder {
        return VodWatchAgainViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_vod_continue, viewGroup, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the given list into the adapter's own list, then redraws every row. Passing
     * this.items itself would clear it before the copy, leaving the list empty.
     */
    fun updateDataWith(items: List<VodItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

}
