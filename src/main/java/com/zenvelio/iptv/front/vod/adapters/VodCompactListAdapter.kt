/*
 * Lists VOD items in a RecyclerView and narrows them by title through Filterable. updateDataWith
 * fills items and a backup copy. Each filter query searches that backup, not the previous result,
 * and publishResults puts the matches into items and redraws. Tapping a row passes its item to
 * callback.
 */
package com.zenvelio.iptv.front.vod.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.vod.VodItem
import java.util.Locale

class VodCompactListAdapter(val callback: (vodItem: VodItem) -> Unit) :
    RecyclerView.Adapter<VodCompactViewHolder>(), Filterable {

    private val filter = ItemFilter()
    var items: MutableList<VodItem> = mutableListOf()
    /**
     * updateDataWith writes this reference on the main thread, and performFiltering reads it on
     * the filter's worker thread, so it is volatile.
     */
    @Volatile
    private var backupVodItems: ArrayList<VodItem> = arrayListOf()

    fun updateDataWith(list: List<VodItem>) {
        items.clear()
        items.addAll(list)
        // The backup is a separate list from items and is the only list the filter searches.
        backupVodItems = ArrayList(items)
        notifyDataSetChanged()
    }

    override fun getFilter(): ItemFilter {
        return filter
    }

    override fun onBindViewHolder(holder: VodCompactViewHolder, position: Int) {
        holder.bind(items[position], callback)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): VodCompactViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_vod_list, viewGroup, false)
        return VodCompactViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    inner class ItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Trims spaces and control characters, then lowercases, so " Star " becomes "star" and
            // matches a title "Star Wars".
            val filter = constraint.toString().trim { it <= ' ' }.lowercase(Locale.getDefault())
            val results = FilterResults()
            val itemList = mutableListOf<VodItem>()
            // The field is read once, so a concurrent updateDataWith cannot switch lists partway
            // through the loop.
            val backup = backupVodItems
            // This tests the raw constraint, not the trimmed one. A query of only spaces gives
            // filter "", which every non-null title contains. Items with a null title are dropped
            // whenever the constraint is non-empty.
            if (constraint.isNotEmpty()) {
                if (backup.isNotEmpty()) {
                    for (i in backup) {
                        val title = i.title?.lowercase(Locale.getDefault())
                        if (title?.contains(filter) == true) {
                            itemList.add(i)
                        }
                    }
                }
            } else {
                // An empty query keeps the whole backup.
                itemList.addAll(backup)
            }
            results.values = itemList
            results.count = itemList.size
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            items = ArrayList()
            if (results.count > 0) {
                items.addAll(results.values as Collection<VodItem>)
            } else {
                if (items.isNotEmpty()) {
                    items.addAll(backupVodItems)
                }
            }
            notifyDataSetChanged()
        }
    }
}
