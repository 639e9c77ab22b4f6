/*
 * Fills the account tab with the login and region from the hosting InfoActivity's cached info,
 * plus the app version, Android release and device brand and model. onCreateView inflates the
 * binding that onViewCreated and updateFragmentView use, and each onResume refreshes the labels
 * through updateFragmentView.
 */
package com.zenvelio.iptv.front.info.fragments

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvelio.iptv.data.remote.responses.RegionCode
import com.zenvelio.iptv.databinding.FragmentInfoAccountBinding
import com.zenvelio.iptv.front.info.InfoActivity
import timber.log.Timber
import unnamed.ClickActionHandler
import unnamed.ClickActionListener2

class AccountTabFragment : BaseInfoPageFragment() {

    private lateinit var accountBinding: FragmentInfoAccountBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        accountBinding = FragmentInfoAccountBinding.inflate(inflater, container, false)
        return accountBinding.root
    }

    override fun onResume() {
        super.onResume()
        updateFragmentView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        accountBinding.termsAndPrivacyContainer.visibility = View.VISIBLE

        accountBinding.tcButton.setOnClickListener(ClickActionListener2(this, 4))

        accountBinding.ppButton.setOnClickListener(ClickActionHandler(this, 6))
    }

    override fun updateFragmentView() {
        // Returns early when there is no host or it is finishing or destroyed, since
        // requireActivity below throws without a host.
        if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }

        (requireActivity() as InfoActivity).cachedData?.info?.let {
            // A null login is stored as an empty string, and the label reads the value back from
            // prefs.
            prefs.username = it.login ?: ""
            accountBinding.accountInfoUserText.text = prefs.username

            if (it.region != null) {
                // A null region leaves the label unchanged, but when fromCode yields null the
                // label is blanked.
                accountBinding.accountInfoRegionText.text = RegionCode.fromCode(it.region ?: 0)?.region
            }
        }

        try {
            val packageInfo =  requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)

            accountBinding.applicationVersionText.text = packageInfo.versionName
            accountBinding.androidVersionText.text = Build.VERSION.RELEASE
            accountBinding.phoneModelText.text = String.format("%s / %s", Build.BRAND, Build.MODEL)
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e)
        }
    }

    companion object {
        const val ACCOUNT_POSITION = 0
    }
}
