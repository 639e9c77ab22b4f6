/*
 * Hosts a partner login screen that reads a partner id from the launching intent and closes itself
 * when none is given. For a known id it builds a pager adapter for that partner, applies the
 * partner's colour and logo, and links the tab layout to the pager. Pressing back opens the
 * partner-choice screen. showLoading and hideLoading toggle the loading indicator, and onCreate
 * ends hidden.
 */
package com.zenvelio.iptv.front.login.billing

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvelio.iptv.R
import com.zenvelio.iptv.databinding.ActivityBillingLoginBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.login.billing.choose_login.BillingLoginViewPagerAdapter
import com.zenvelio.iptv.navigation.Navigation
import unnamed.CallbackDispatcher

class BillingLoginActivity : AppBaseActivity() {

    lateinit var binding: ActivityBillingLoginBinding
    /**
     * Stays 1 when the intent carries no extras at all, and becomes null only when extras exist
     * without "partner_id".
     */
    var partnerId: Int? = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingLoginBinding.inflate(layoutInflater);
        setContentView(binding.root)


        intent.extras?.let { extras ->
            partnerId = if (extras.containsKey("partner_id")) extras.getInt("partner_id") else null
        }

        // Finishing and returning skips all pager setup, so the !! below cannot throw.
        if (partnerId == null) {
            finish()
            return
        }

        val adapter = BillingLoginViewPagerAdapter(this, partnerId!!)
        binding.loginPager.adapter = adapter
        partnerId?.let {
            // Only ids 5 and 1 restyle the header, tab indicator and logo; any other id keeps the
            // layout's default look.
            when (it) {
                5 -> {
                    binding.run {
                        mtsLoginText.background = ContextCompat.getDrawable(this@BillingLoginActivity, R.color.colorPartnerA1)
                        mtsTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this@BillingLoginActivity, R.color.colorPartnerA1))
                        loginPartnerLogo.setImageDrawable(ContextCompat.getDrawable(this@BillingLoginActivity, R.drawable.ic_a1_logo))
                    }
                }
                1 -> {
                    binding.run {
                        mtsLoginText.background = ContextCompat.getDrawable(this@BillingLoginActivity, R.color.colorPartnerMTS)
                        mtsTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this@BillingLoginActivity, R.color.colorPartnerMTS))
                        loginPartnerLogo.setImageDrawable(ContextCompat.getDrawable(this@BillingLoginActivity, R.drawable.ic_mts_black))
                    }
                }
            }

        }



        // TabLayoutMediator.attach requires the pager to already have an adapter, which is why the
        // adapter is set first.
        TabLayoutMediator(binding.mtsTabLayout, binding.loginPager, CallbackDispatcher(this, 0)).attach()

        hideLoading()
    }

    /**
     * Without a super call the default back handling never runs, so the activity is not finished
     * here and the app navigates instead.
     */
    override fun onBackPressed() {
        Navigation.navigateChoosePartnerLogin(this)
    }

    fun showLoading() = binding.loadingIndicator.show()

    fun hideLoading() = binding.loadingIndicator.hide()

}
