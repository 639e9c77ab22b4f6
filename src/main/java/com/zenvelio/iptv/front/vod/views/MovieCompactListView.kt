package com.zenvelio.iptv.front.vod.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvelio.iptv.databinding.ViewMovieCompactListBinding

/**
 * A titled horizontal row of VOD items with a "view all" button; inflates its layout into itself.
 */
class MovieCompactListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ViewMovieCompactListBinding =
        ViewMovieCompactListBinding.inflate(LayoutInflater.from(context), this, true)

    fun setRecyclerViewAdapter(adapter: RecyclerView.Adapter<*>) {
        binding.vodCompactList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.vodCompactList.adapter = adapter
    }

    fun setTitle(title: String?) {
        binding.vodCompactTitle.text = title
    }

    fun setViewAllButtonOnClickListener(listener: View.OnClickListener) {
        binding.vodCompactViewAll.setOnClickListener(listener)
    }
}
