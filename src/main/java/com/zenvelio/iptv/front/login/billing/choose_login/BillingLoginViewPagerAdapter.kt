/*
 * Two-page ViewPager2 adapter: page 0 is BillingLoginFragment and page 1 is BillingSmsFragment,
 * both built with the same partnerId through newInstance.
 */
package com.zenvelio.iptv.front.login.billing.choose_login

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class BillingLoginViewPagerAdapter(
    fragment: FragmentActivity,
    val partnerId: Int
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2
    /**
     * ViewPager2 asks only for positions below getItemCount, 0 and 1; any other position throws.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> BillingLoginFragment.newInstance(partnerId)
            1 -> BillingSmsFragment.newInstance(partnerId)
            else -> throw NullPointerException("no fragment on position $position")
        }
    }
}
