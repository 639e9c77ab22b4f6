/*
 * Supplies a pager with two pages: position 0 builds an AccountTabFragment and position 1 a
 * PackagesTabFragment. Returning POSITION_NONE makes each notifyDataSetChanged recreate the pages,
 * and any other position leaves fragment null so the !! throws.
 */
package com.zenvelio.iptv.front.info.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class InfoPagerAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {
    override fun getItem(position: Int): Fragment {
        var fragment: BaseInfoPageFragment? = null

        when (position) {
            AccountTabFragment.ACCOUNT_POSITION -> fragment = AccountTabFragment()
            1 -> fragment = PackagesTabFragment()
        }

        return fragment!!
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
