/*
 * Shows a list of payment packages, one mts_package_item row each, and hands the shared callback
 * to every BillingPackageViewHolder. The holder calls it with the package and an activate flag
 * when its button is clicked. update swaps the contents of the adapter's own list and rebinds
 * every row.
 */
package com.zenvelio.iptv.front.login.billing.choose_package

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem

class BillingPackageAdapter(
    val callback: (PaymentPackagesResponseItem, Boolean) -> Unit
) : RecyclerView.Adapter<BillingPackageViewHolder>() {

    private var packages = arrayListOf<PaymentPackagesResponseItem>()

    fun update(packagesResponse: List<PaymentPackagesResponseItem>) {
        packages.clear()
        packages.addAll(packagesResponse)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BillingPackageViewHolder, position: Int) {
        val item = packages[position]
        holder.bind(item, callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillingPackageViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.mts_package_item, parent, false)
        return BillingPackageViewHolder(view)
    }

    override fun getItemCount() = packages.size
}
