/*
 * Shows a list of adverts as images in a RecyclerView: each row inflates advert_item, Glide loads
 * the advert's mimage into its advert_image view, and taps on that image go to a ViewClickListener
 * built from the advert, this adapter and 0.
 */
package com.zenvelio.iptv.front.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.Advert
import com.zenvelio.iptv.data.remote.responses.AdvertAction

import kotlinx.android.extensions.LayoutContainer
import unnamed.ViewClickListener

class AdvertsAdapter(
    list: List<Advert>,
    internal val callback : (AdvertAction) -> Unit,
    internal val openBrowser : (String) -> Unit
) : RecyclerView.Adapter<AdvertsAdapter.AdvertHolder> () {

    /**
     * The cast throws ClassCastException unless the list passed in is an ArrayList at runtime.
     */
    private val adverts = list as ArrayList<Advert>

    override fun onBindViewHolder(holder: AdvertHolder, position: Int) {
       val advert = adverts[position]


        try {
            Glide.with(holder.image.context.applicationContext)
            .load(advert.mimage)
            .into(holder.image)
        } catch (e : Exception) {
            // Clearing the image on a failed load means a recycled row does not keep the previous
            // advert's picture.
            holder.image.setImageBitmap(null)
        }

        holder.image.setOnClickListener(ViewClickListener(advert, this, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdvertHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.advert_item, parent, false)
        return AdvertHolder(view)
    }

    override fun getItemCount(): Int {
        return adverts.count()
    }

    class AdvertHolder(override val containerView: View)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Looked up once per holder, so binding does not search the layout again.
         */
        var image: ImageView = containerView.findViewById(R.id.advert_image)

    }

}
