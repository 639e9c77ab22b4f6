/*
 * Shows the contact support screen: it inflates the layout through view binding, sets up the
 * toolbar and fills the support text with the app name. It then subscribes
 * ActivityResourceObserver to the account-info view model's data and asks the view model to load
 * account info for the current app flavor.
 */
package com.zenvelio.iptv.front.contact

import android.os.Bundle
import android.view.View
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.viewmodels.user.AccountInfoViewModel
import com.zenvelio.iptv.databinding.ActivityContactBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import unnamed.ActivityResourceObserver

class ContactSupportActivity : AppBaseActivity() {
    lateinit var binding: ActivityContactBinding
    var adapter: ContactSupportAdapter? = null
    private val accountInfoViewModel: AccountInfoViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.supportToolbar)
        setTitle(R.string.activity_info_text)
        title = getString(R.string.menu_contact)
        binding.supportToolbarTitle.visibility = View.GONE

        val str = getString(R.string.call_our_support)
        // The first format placeholder in call_our_support receives the app name, so a "%s" in
        // that string becomes the app name.
        binding.countrySupportText.text = String.format(str, getString(R.string.app_name))
        accountInfoViewModel.data.observe(this, ActivityResourceObserver(this, 1))
        // The flavor's value is logged at error level by Timber, and then the flavor itself is
        // passed to getAccountInfoFor.
        appFlavor()
            .also { Timber.e(it.value) }
            .let(accountInfoViewModel::getAccountInfoFor)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
