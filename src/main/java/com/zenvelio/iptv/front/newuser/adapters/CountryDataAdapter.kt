package com.zenvelio.iptv.front.newuser.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.databinding.SpinnerTextBinding

class CountryDataAdapter(private val activity: Activity) :
    ArrayAdapter<Country>(activity, R.layout.spinner_text) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        SpinnerTextBinding.inflate(activity.layoutInflater, parent, false)
            .apply { textviewItem.text = getItem(position)?.name }
            .root

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        SpinnerTextBinding.bind(activity.layoutInflater.inflate(R.layout.spinner_item, parent, false))
            .apply { textviewItem.text = getItem(position)?.name }
            .root
}
