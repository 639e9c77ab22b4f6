/*
 * Feeds a ViewPager2 one fragment per stored pair: addSeasons appends pairs and refreshes the
 * adapter, and createFragment builds a TvSeasonFragment from the pair at that page position.
 */
package com.zenvelio.iptv.front.newvod.shows

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenvelio.iptv.front.vod.tvshows.details.season.TvSeasonFragment

class NewShowSeasonsViewPagerAdapter(fragment: FragmentActivity) :
    FragmentStateAdapter(fragment) {

    private val seasonPairs = ArrayList<Pair<Int, Int>>()

    /**
     * Appends without clearing, so passing the same list twice shows each page twice.
     */
    fun addSeasons(seasons: List<Pair<Int, Int>>) {

        this.seasonPairs.addAll(seasons)
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        return seasonPairs.size
    }

    override fun createFragment(position: Int): Fragment {

        return TvSeasonFragment.newInstance(
            seasonPairs[position].first,
            seasonPairs[position].second
        )

    }
}
