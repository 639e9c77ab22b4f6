package com.zenvelio.iptv.front.info.fragments

import com.zenvelio.iptv.front.base.BaseFragment

abstract class BaseInfoPageFragment : BaseFragment() {
    abstract fun updateFragmentView()
}
