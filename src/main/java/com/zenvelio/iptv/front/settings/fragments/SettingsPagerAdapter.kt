/*
 * Supplies the four settings pages in a fixed order. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means
 * only the visible page reaches onResume, so each page's onResume refresh runs as it becomes
 * current.
 */
package com.zenvelio.iptv.front.settings.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenvelio.iptv.front.base.BaseFragment

class SettingsPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Created once per adapter, and getItem hands back these same instances.
     */
    val fragments: List<BaseFragment> = listOf(
        LanguageSettingsFragment(),
        LoginSettingsFragment(),
        PasswordSettingsFragment(),
        AppSettingsFragment()
    )

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

}
