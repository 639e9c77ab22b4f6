/*
 * Sets up a billing-activation screen: it reads a partner id and a payment package from the intent
 * extras, shows the package price and a one-time, renewable or duration description, and lists
 * active billing accounts in a spinner. It registers observers on two view models, attaches a
 * click listener to the activate button, then requests the accounts and shows a loader. The
 * spinner's selection handler turns the chosen position into `selectedBillingAccountId`. That
 * handler indexes `billingAccounts` by position, so the list must match the spinner's entries.
 */
package com.zenvelio.iptv.front.login.billing.choose_activation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.ActiveBillingResponseItem
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.data.viewmodels.user.ActivateBillingPostpaidViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActiveBillingAccountViewModel
import com.zenvelio.iptv.databinding.ActivityBillingActivationBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import unnamed.ActivityResourceObserver
import unnamed.ItemClickListener
import unnamed.ResourceObserver

class BillingActivationActivity : AppBaseActivity() {
    private val accountViewModel: ActiveBillingAccountViewModel by viewModel()
    internal val postpaidViewModel: ActivateBillingPostpaidViewModel by viewModel()

    /**
     * Stays 1 when there are no extras or no "partner_id" key, since 1 is also the default passed
     * to `getInt`.
     */
    private var partnerId = 1
    internal var selectedBillingAccountId: Int? = null
    internal var packageId: Int? = null
    internal var selectedPackage: PaymentPackagesResponseItem? = null
    internal val phoneNumber: String get() = prefs.username

    internal var accountAdapter: ArrayAdapter<String?>? = null
    internal lateinit var binding: ActivityBillingActivationBinding
    /**
     * `onItemSelected` reads this list by spinner position, so its order and size must match the
     * spinner entries.
     */
    internal var billingAccounts = listOf<ActiveBillingResponseItem>()
    /**
     * Kept as "mts" for any partner id other than 1 or 5, because the `when` below has no else
     * branch.
     */
    private var operatorName = "mts"

    companion object {
        private const val UNSET_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.extras?.let {
            partnerId = it.getInt("partner_id", 1)
            selectedPackage = it.getParcelable("payment_package")
            binding.mtsPackagePrice.text = selectedPackage?.price ?: ""
            packageId = selectedPackage?.id
        }

        when (partnerId) {
            1 -> operatorName = getString(R.string.partner_text_mts)
            5 -> operatorName = getString(R.string.partner_text_a1)
        }

        val message = getString(R.string.activate_billing_text)
        // One-time wins over subscription, which wins over duration. For duration the text is days
        // when it is over 3 and hours when it is 3 or less. For example, 7 gives "7" plus the days
        // string, and 3 gives 3 * 24 = "72" plus the hours string. A null duration puts an empty
        // string into the format.
        val detailedMessage = if (selectedPackage?.oneTimePackage == true)
            getString(R.string.billing_one_time_info_msg)
        else if (selectedPackage?.subscription == true)
            getString(R.string.billing_renewable_info_msg)
        else
            String.format(
                getString(R.string.billing_package_duration),
                "${if (selectedPackage?.duration != null && selectedPackage!!.duration!! > 3) "${selectedPackage!!.duration} ${getString(
                    R.string.days
                )}" else if (selectedPackage?.duration != null && selectedPackage!!.duration!! <= 3) (selectedPackage!!.duration!! * 24).toString() + " ${
                    getString(
                        R.string.hours
                    )
                }" else ""}"
            )
        binding.mtsActivationDesc.text = detailedMessage

        // The observers are registered before the fetch at the end of `onCreate`, so they are in
        // place when the request is made.
        accountViewModel.data.observe(this, ActivityResourceObserver(this, 6))

        postpaidViewModel.data.observe(this, ResourceObserver(this, 9))

        binding.activateButton.setOnClickListener(ItemClickListener(this, operatorName, message, 2))
        binding.mtsAggregateList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("ResourceAsColor")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // `position` indexes `billingAccounts` directly, with no bounds check.
                val account = billingAccounts[position]
                (parent?.getChildAt(0) as TextView).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.red))
                    text = account.spinnerName
                }
                // This is the only place that records which account the user chose.
                selectedBillingAccountId = account.billingAccountId
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // The result of this call is delivered through `accountViewModel.data`, which is observed
        // above.
        accountViewModel.getActiveBillingAccount()

        binding.mtsLoader.apply {
            this.setLoadingText(R.string.loading)
            this.visibility = View.VISIBLE
        }
    }
}
