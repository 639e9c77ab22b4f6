/*
 * Shows a vertical list of advert rows, each with an optional title, a swipeable pager of adverts
 * from AdvertsAdapter and a tab strip that tracks the pager. Binding a row starts a Timer that
 * advances that row's pager every 2.5 seconds. The Timer runs off the main thread and posts each
 * step to the main looper. Every Timer that bind returns is gathered in the adapter's timers set.
 */
package com.zenvelio.iptv.front.home

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.AdvertAction
import com.zenvelio.iptv.data.remote.responses.Row
import com.zenvelio.iptv.databinding.RowItemBinding
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.extensions.LayoutContainer

class RowAdvertsAdapter(
        list: List<Row>,
        private val callback: (AdvertAction) -> Unit,
        private val openBrowser: (String) -> Unit
) : RecyclerView.Adapter<RowAdvertsAdapter.AdvertisementViewHolder>() {

    /**
     * The cast requires the passed list to actually be an ArrayList; any other List implementation
     * throws ClassCastException here.
     */
    private val rows = list as ArrayList

    val timers = mutableSetOf<Timer>()

    override fun onBindViewHolder(holder: AdvertisementViewHolder, position: Int) {
        // When a holder is rebound, its older timer is cancelled inside bind but still stays in
        // this set.
        timers += holder.bind(rows[position], callback, openBrowser)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdvertisementViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_item, parent, false)

        return AdvertisementViewHolder(view)
    }

    override fun getItemCount() = rows.size

    class AdvertisementViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        val binding = RowItemBinding.bind(containerView)
        private var autoScrollTimer: Timer? = null

        fun bind(row: Row, callback: (AdvertAction) -> Unit, openBrowser: (String) -> Unit): Timer {
            // An empty title hides the header, so rows without titles take no header space.
            if (row.title.isEmpty()) {
                binding.advertSectionText.visibility = View.GONE
            } else {
                binding.advertSectionText.visibility = View.VISIBLE
                binding.advertSectionText.text = row.title
            }
            val adapter = AdvertsAdapter(row.adverts, callback, openBrowser)
            binding.imagesRow.adapter = adapter
            // The tab callback sets nothing, so the tabs only mark the current position.
            TabLayoutMediator(binding.advertTabs, binding.imagesRow, { tab, position -> }).attach()

            // Auto image scroll loop
            val autoScrollHandler = Handler(Looper.getMainLooper())
            // Wraps around: with 3 adverts, item 2 advances to 3, which is not below itemCount, so
            // it returns to 0.
            val next = Runnable {
                var newValue = binding.imagesRow.currentItem + 1
                if (newValue >= adapter.itemCount) {
                    newValue = 0
                }
                binding.imagesRow.setCurrentItem(newValue, true)
            }
            // Cancelling first stops a recycled holder from running two scroll loops at once.
            autoScrollTimer?.cancel()
            var autoScroll = Timer()
            autoScrollTimer = autoScroll
            autoScroll.schedule(
                    object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on the Timer's own thread, so the view update must be
                            // posted to the main looper.
                            autoScrollHandler.post(next)
                        }
                    },
                    500, 2500 // Delay before start, delay per loop
            )
            return autoScroll
        }
    }
}
