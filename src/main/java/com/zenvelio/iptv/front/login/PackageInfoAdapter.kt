package com.zenvelio.iptv.front.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.InfoFullResponse
import com.zenvelio.iptv.databinding.ListItemInfoPackageBinding
import com.zenvelio.iptv.shared.utils.Time

class PackageInfoAdapter(context: Context) :
    ArrayAdapter<InfoFullResponse.Package>(context, R.layout.list_item_info_package) {

    fun updateDataSet(packages: List<InfoFullResponse.Package>) {
        clear()
        addAll(packages)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { ListItemInfoPackageBinding.bind(it) }
            ?: ListItemInfoPackageBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = getItem(position)
        binding.packageInfoNameText.text = item?.name
        binding.packageInfoPriceText.text = item?.price
        binding.packageInfoExpireText.text = item?.expire?.let { Time.sdfDate.format(it) }
        return binding.root
    }
}
