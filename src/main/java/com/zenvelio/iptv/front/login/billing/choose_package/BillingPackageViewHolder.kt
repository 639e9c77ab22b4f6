/*
 * Fills one payment package row and sets its single action button from the package status and its
 * canActivate, canDeactivate and oneTimePackage flags. The chosen branch sets the button text,
 * background drawable and enabled state. It also records in payload whether a click means activate
 * (true) or not (false). The click listener passes that payload with the package to the adapter's
 * callback, so the caller tells activate from deactivate by the flag alone.
 */
package com.zenvelio.iptv.front.login.billing.choose_package

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.data.remote.responses.SubscriptionStatus
import com.zenvelio.iptv.databinding.MtsPackageItemBinding

import kotlinx.android.extensions.LayoutContainer

class BillingPackageViewHolder(
    override val containerView: View,

    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private val binding = MtsPackageItemBinding.bind(containerView)

    fun bind(
        item: PaymentPackagesResponseItem,
        callback: (PaymentPackagesResponseItem, Boolean) -> Unit
    ) {
        val activateString = containerView.context.getString(R.string.package_activate_text)
        val deactivateString = containerView.context.getString(R.string.package_deactivate_text)
        val activeString = containerView.context.getString(R.string.package_active_text)

        binding.mtsPackageName.text = item.name
        binding.mtsPackagePrice.text = item.price
        binding.mtsPackageDesc.text = item.description

        // Stays false unless a branch offers activation; for example, ACTIVE with canDeactivate
        // true gives a red deactivate button and a false flag.
        var payload = false

        when (item.status) {
            SubscriptionStatus.INACTIVE -> {
                // The flags are nullable, so null is treated like false and gives the gray,
                // disabled button.
                if (item.canActivate == true) {
                    binding.mtsActivateButton.text = activateString
                    binding.mtsActivateButton.background =
                        containerView.context.getDrawable(R.drawable.less_rounded_button)
                    binding.mtsActivateButton.isEnabled = true
                    payload = true
                } else {
                    binding.mtsActivateButton.isEnabled = false
                    binding.mtsActivateButton.text = activateString
                    binding.mtsActivateButton.background =
                        containerView.context.getDrawable(R.drawable.less_rounded_button_gray)
                }
            }

            SubscriptionStatus.ACTIVE -> {
                // One-time packages are checked first, so they show the active label and stay
                // disabled even when canDeactivate is true.
                if (item.oneTimePackage == true) {
                    binding.mtsActivateButton.isEnabled = false
                    binding.mtsActivateButton.text = activeString
                    binding.mtsActivateButton.background =
                        containerView.context.getDrawable(R.drawable.less_rounded_button_gray)
                } else if (item.canDeactivate == true) {
                    payload = false
                    binding.mtsActivateButton.isEnabled = true
                    binding.mtsActivateButton.text = deactivateString
                    binding.mtsActivateButton.background =
                        containerView.context.getDrawable(R.drawable.less_rounded_button_red)
                } else {
                    binding.mtsActivateButton.isEnabled = false
                    binding.mtsActivateButton.text = deactivateString
                    binding.mtsActivateButton.background =
                        containerView.context.getDrawable(R.drawable.less_rounded_button_gray)
                }
            }

            // Canceled packages are handled like inactive ones: they can be activated when
            // canActivate is true, and are otherwise gray and disabled.
            SubscriptionStatus.CANCELED -> {
                if (item.canActivate == true) {
                    binding.mtsActivateButton.text = activateString
                    binding.mtsActivateButton.background =
                        containerView.context.getDrawable(R.drawable.less_rounded_button)
                    binding.mtsActivateButton.isEnabled = true
                    payload = true
                } else {
                    binding.mtsActivateButton.isEnabled = false
                    binding.mtsActivateButton.text = activateString
                    binding.mtsActivateButton.background =
                        containerView.context.getDrawable(R.drawable.less_rounded_button_gray)
                }
            }

            else -> {
            }
        }

        // Set on every bind, replacing the listener from the package this holder showed before. A
        // disabled button does not deliver clicks, so the callback fires only from the enabled
        // branches.
        binding.mtsActivateButton.setOnClickListener { callback(item, payload) }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
