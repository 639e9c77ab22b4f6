/*
 * Lists a partner's billing packages and lets the user activate or deactivate one, with the flow
 * chosen by the prefs.postpaid flag. onCreate reads partner_id and nav_id from the intent extras
 * and attaches observers to four view models. It then builds the adapter, whose click callback
 * records the package and opens either the activation screen or a confirmation dialog, and finally
 * requests the package list while showing the loader. The observers and dialog listeners each
 * receive this activity plus an integer code that tells apart the case they serve.
 */
package com.zenvelio.iptv.front.login.billing.choose_package

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.data.viewmodels.user.ActivateBillingPrepaidViewModel
import com.zenvelio.iptv.data.viewmodels.user.PostpaidDeactivateBillingServiceViewModel
import com.zenvelio.iptv.data.viewmodels.user.PrepaidDeactivateBillingServiceViewModel
import com.zenvelio.iptv.data.viewmodels.user.SubscriptionPackagesViewModel
import com.zenvelio.iptv.databinding.ActivityBillingChoosePackageBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BillingDialogClickListener2
import unnamed.BillingPackageDialogClickListener
import unnamed.BillingPackageObserver
import unnamed.BillingResultObserver

class BillingPackageActivity : AppBaseActivity() {
    /**
     * Assigned at the start of onCreate; as a lateinit property, reading it earlier throws.
     */
    internal lateinit var binding: ActivityBillingChoosePackageBinding
    /**
     * The data LiveData of each of these four view models is observed in onCreate, each observer
     * tagged with its own code.
     */
    internal val subscriptionViewModel: SubscriptionPackagesViewModel by viewModel()
    internal val activateBillingViewModel: ActivateBillingPrepaidViewModel by viewModel()
    internal val postpaidDeactivateViewModel: PostpaidDeactivateBillingServiceViewModel by viewModel()
    internal val prepaidDeactivateViewModel: PrepaidDeactivateBillingServiceViewModel by viewModel()

    internal var adapter: BillingPackageAdapter? = null
    /**
     * Set on every package click before any dialog opens, so the dialog listeners and the one-time
     * check below see the clicked item.
     */
    internal var selectedPackage: PaymentPackagesResponseItem? = null

    /**
     * Stays 1 when the intent carries no partner_id; only 1 and 5 map to partner name resources.
     */
    private var partnerId: Int = 1
    /**
     * Stays -1 when absent; only the value 1 changes what back does.
     */
    private var navId: Int = -1
    internal var partnerName: String = "mts"

    /**
     * Go back to choose service
     */
    override fun onBackPressed() {
        // For 1 the user is sent to the service chooser and super is not called, so this method
        // does not finish the activity; every other value keeps the default back behaviour.
        when (navId) {
            1 -> {
                Navigation.chooseAndStartActivity(this)
            }

            2 -> {
                @Suppress("DEPRECATION")
                super.onBackPressed()
            }

            else -> {
                @Suppress("DEPRECATION")
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingChoosePackageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no extras at all, the defaults above remain in effect.
        intent.extras?.run {
            partnerId = getInt("partner_id", 1)
            navId = getInt("nav_id", -1)
        }

        // For example partner_id 5 gives the a1 text, and an unknown id such as 3 falls back to
        // the literal "mts".
        partnerName = when (partnerId) {
            1 -> getString(R.string.partner_text_mts)
            5 -> getString(R.string.partner_text_a1)
            else -> "mts"
        }
        /**
         * Observe for result on getting the package list
         */
        subscriptionViewModel.data.observe(this, BillingPackageObserver(this, 0))
        /**
         * Observe for result on requesting for prepaid billing activation
         */
        activateBillingViewModel.data.observe(
            this,
            BillingResultObserver(this, 0)
        )

        /**
         * Observe for result on postpaid billing deactivation
         */
        postpaidDeactivateViewModel.data.observe(this, BillingPackageObserver(this, 1))

        /**
         * Observe for result on prepaid billing deactivation
         */
        prepaidDeactivateViewModel.data.observe(this, BillingResultObserver(this, 1))

        // The callback gets the clicked item and whether the action is activation (true) or
        // deactivation (false).
        adapter = BillingPackageAdapter { item, activate ->
            selectedPackage = item
            // All handling is skipped when isAlive() returns false.
            if (isAlive()) {
                if (prefs.postpaid) {
                    if (activate) {
                        // Postpaid activation opens a separate screen with the partner and package
                        // instead of a dialog.
                        Navigation.navigateToBillingActivation(
                            this,
                            partnerId,
                            item
                        )
                    } else {
                        // The package name is inserted into the postpaid deactivation title.
                        val msg = getString(R.string.package_deactivate_postpaid_msg).format(
                            item.name
                        )
                        // Code 0 marks the postpaid deactivation case for both dialog listeners.
                        val builder = AlertDialog.Builder(this)
                            .setTitle(msg)
                            .setMessage(getString(R.string.package_deactivate_info_msg))
                            .setCancelable(false)
                            .setNegativeButton(
                                getText(R.string.cancel_text),
                                BillingDialogClickListener2(
                                    this, 0
                                )
                            )
                            .setPositiveButton(
                                getString(R.string.package_deactivate_confirmation_msg),
                                BillingPackageDialogClickListener(this, item, 0)
                            )
                        // The new dialog is shown and kept in the inherited dialog field.
                        val dialog = builder.create()
                        dialog.dismiss()
                        dialog.show()
                        this.dialog = dialog
                    }
                } else {
                    if (activate) {
                        // The checks run in order: one-time packages first, then renewable
                        // subscriptions, and only otherwise the duration text.
                        val msg = if (selectedPackage?.oneTimePackage == true) {
                            getString(R.string.billing_one_time_info_msg)
                        } else if (item.subscription == true) {
                            getString(R.string.billing_renewable_info_msg)
                        } else {
                            getString(R.string.billing_package_duration).format(
                                item.duration?.let {
                                    // Durations over 3 are shown in days, the rest in hours. For
                                    // example 7 gives "7 " plus the days text, 2 gives "48 " plus
                                    // the hours text, and a null duration gives an empty argument.
                                    if (it > 3) {
                                        "$it ${getString(R.string.days)}"
                                    } else {
                                        "${it * 24} ${getString(R.string.hours)}"
                                    }
                                } ?: ""
                            )
                        }
                        // Code 1 marks prepaid activation for both listeners.
                        val builder = AlertDialog.Builder(this)
                            .setTitle(getString(R.string.activate_billing_text))
                            .setMessage(msg)
                            .setCancelable(false)
                            .setNegativeButton(
                                getText(R.string.cancel_text),
                                BillingDialogClickListener2(
                                    this, 1
                                )
                            )
                            .setPositiveButton(
                                getString(R.string.billing_confirmation_msg),
                                BillingPackageDialogClickListener(this, item, 1)
                            )
                        val dialog = builder.create()
                        dialog.dismiss()
                        dialog.show()
                        this.dialog = dialog
                    } else {
                        // Unlike the postpaid title, the prepaid deactivation title does not name
                        // the package.
                        val msg = getString(R.string.package_deactivate_prepaid_msg)
                        // Code 2 marks prepaid deactivation for both listeners.
                        val builder = AlertDialog.Builder(this)
                            .setTitle(msg)
                            .setMessage(getString(R.string.package_deactivate_info_msg))
                            .setCancelable(false)
                            .setNegativeButton(
                                getText(R.string.cancel_text),
                                BillingDialogClickListener2(
                                    this, 2
                                )
                            )
                            .setPositiveButton(
                                getString(R.string.package_deactivate_confirmation_msg),
                                BillingPackageDialogClickListener(this, item, 2)
                            )
                        val dialog = builder.create()
                        dialog.dismiss()
                        dialog.show()
                        this.dialog = dialog
                    }
                }
            }
        }
        binding.mtsPackageList.adapter = adapter

        // The divider drawable replaces the default line when it resolves; if it is null, the
        // default divider is kept.
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this, R.drawable.divider)?.let {
            decoration.setDrawable(it)
        }
        binding.mtsPackageList.addItemDecoration(decoration)

        // The package list is requested only after the adapter and observers are in place.
        subscriptionViewModel.getSubscriptionPackages()

        binding.run {
            // The loader is made visible with its loading text right after the request starts.
            mtsLoader.setLoadingText(R.string.loading)
            mtsLoader.visibility = View.VISIBLE
        }
    }

    companion object {
        const val UNSET = 0
    }
}
