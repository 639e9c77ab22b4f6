/*
 * Shows the packages from the hosting InfoActivity's cached info in a list backed by a
 * PackageInfoAdapter. onViewCreated creates the adapter, and each later onResume pushes the
 * current packages into it through updateFragmentView.
 */
package com.zenvelio.iptv.front.info.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvelio.iptv.databinding.FragmentInfoPackagesBinding
import com.zenvelio.iptv.front.info.InfoActivity
import com.zenvelio.iptv.front.login.PackageInfoAdapter
import unnamed.ClickActionListener2

class PackagesTabFragment : BaseInfoPageFragment() {

    private lateinit var packagesBinding: FragmentInfoPackagesBinding

    /**
     * Null until onViewCreated, so calls to updateFragmentView made before the view exists do
     * nothing, and a recreated view gets a fresh adapter.
     */
    private var packageAdapter: PackageInfoAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        packagesBinding = FragmentInfoPackagesBinding.inflate(inflater, container, false)
        return packagesBinding.root
    }

    override fun onResume() {
        super.onResume()
        updateFragmentView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        packageAdapter = PackageInfoAdapter(requireContext())
        packagesBinding.packagesListView.adapter = packageAdapter

        packagesBinding.packagesSubscribe.visibility = View.GONE
        packagesBinding.packagesSubscribe.setOnClickListener(ClickActionListener2(this, 5))
    }

    override fun updateFragmentView() {
        val info = (activity as? InfoActivity)?.cachedData?.info

        // With no info, a host that is not an InfoActivity, or null packages, the adapter keeps
        // its previous data set.
        if (info != null && info.packages != null) {
            packageAdapter?.updateDataSet(info.packages)
        }
    }

    companion object {
        const val PACKAGES_POSITION = 0
    }
}
