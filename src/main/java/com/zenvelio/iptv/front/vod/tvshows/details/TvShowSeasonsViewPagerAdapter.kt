/*
 * Feeds a ViewPager2 with one TvSeasonFragment page per pair, passing first as the season id and
 * second as the season number; addSeasons appends after the existing pages and refreshes the whole
 * pager.
 */
package com.zenvelio.iptv.front.vod.tvshows.details

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenvelio.iptv.front.vod.tvshows.details.season.TvSeasonFragment

class TvShowSeasonsViewPagerAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {
    private val seasons = arrayListOf<Pair<Int, Int>>()

    fun addSeasons(seasons: List<Pair<Int, Int>>) {
        this.seasons.addAll(seasons)
        notifyDataSetChanged()
    }

    override fun getItemCount() = seasons.size

    override fun createFragment(position: Int) =
        TvSeasonFragment.newInstance(
            seasons[position].first,
            seasons[position].second
        )
}
