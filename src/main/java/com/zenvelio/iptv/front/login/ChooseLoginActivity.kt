/*
 * Shows four login choices, each wired to a click listener built from the activity and an index.
 * The loginSettings option is wired but then removed from the layout with GONE. Pressing back also
 * clears the startedFromNotification flag that LoaderActivity sets when a notification arrives
 * without a session.
 */
package com.zenvelio.iptv.front.login

import android.os.Bundle
import android.view.View
import com.zenvelio.iptv.databinding.ActivityChooseLoginBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import unnamed.ChooseLoginClickListener
import unnamed.LoginOptionClickListener

class ChooseLoginActivity : AppBaseActivity() {

    companion object {
        const val initialValue: Int = 0
    }

    private lateinit var binding: ActivityChooseLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Two buttons share LoginOptionClickListener and two share ChooseLoginClickListener, so
        // the index 0 or 1 tells apart the buttons within one listener class.
        binding.loginSettings.setOnClickListener(
            LoginOptionClickListener(
                this,
                0
            )
        )
        binding.loginSettings.visibility = View.GONE

        binding.loginStandard.setOnClickListener(
            ChooseLoginClickListener(
                this,
                0
            )
        )

        binding.loginPartner.setOnClickListener(
            LoginOptionClickListener(
                this,
                1
            )
        )

        binding.newUser.setOnClickListener(
            ChooseLoginClickListener(
                this,
                1
            )
        )

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Clearing the flag here means a notification start that led nowhere does not carry over
        // to the next launch.
        if(prefs.startedFromNotification){
            prefs.startedFromNotification = false
        }
    }

}
