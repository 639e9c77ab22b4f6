/*
 * Shows four partner buttons split across two listener classes. Each button passes the activity
 * and an index, so the class and the index together pick the partner. Back is handled without the
 * default behavior and leads to the choose-login screen.
 */
package com.zenvelio.iptv.front.login

import android.os.Bundle
import com.zenvelio.iptv.databinding.ActivityChoosePartnerBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import unnamed.ChoosePartnerLoginClickListener
import unnamed.ChoosePartnerSecondClickListener

class ChoosePartnerActivity : AppBaseActivity() {

    lateinit var binding: ActivityChoosePartnerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChoosePartnerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Index 0 and 1 are reused in both listener classes, so changing one button's class or
        // index changes which option it selects.
        binding.loginMts.setOnClickListener(
            ChoosePartnerLoginClickListener(
                this,
                0
            )
        )
        binding.loginA1.setOnClickListener(
            ChoosePartnerSecondClickListener(
                this,
                0
            )
        )
        binding.loginMtelBh.setOnClickListener(
            ChoosePartnerLoginClickListener(
                this,
                1
            )
        )
        binding.loginMtelCg.setOnClickListener(
            ChoosePartnerSecondClickListener(
                this,
                1
            )
        )
    }

    /**
     * super.onBackPressed is not called, so the default back handling never runs; navigating to
     * choose-login takes its place.
     */
    override fun onBackPressed() {
        Navigation.navigateChooseLogin(this)
    }

}
