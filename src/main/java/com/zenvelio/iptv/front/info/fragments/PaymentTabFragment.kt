/*
 * Fills the payment tab's owner, company, IBAN, BIC and bank labels from the hosting
 * InfoActivity's cached payment info, refreshed on each onResume through updateFragmentView.
 */
package com.zenvelio.iptv.front.info.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvelio.iptv.databinding.FragmentInfoPaymentBinding
import com.zenvelio.iptv.front.info.InfoActivity

class PaymentTabFragment : BaseInfoPageFragment() {

    private lateinit var paymentBinding: FragmentInfoPaymentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        paymentBinding = FragmentInfoPaymentBinding.inflate(inflater, container, false)
        return paymentBinding.root
    }

    override fun onResume() {
        super.onResume()
        updateFragmentView()
    }

    override fun updateFragmentView() {
        // The as? cast gives null when the host is missing or not an InfoActivity, so nothing is
        // updated then.
        val info = (activity as? InfoActivity)?.cachedData?.info

        if (info != null && info.payment != null)  {

            // Each field is copied only when non-null, so a missing value keeps the label's
            // earlier text; for example, a null bic leaves the BIC label as the last refresh or
            // the layout set it.
            if (info.payment!!.accountOwner != null) {
                paymentBinding.paymentInfoAccountOwnerText.text = info.payment!!.accountOwner
            }

            if (info.payment!!.company != null) {
                paymentBinding.paymentInfoCompanyText.text = info.payment!!.company
            }

            if (info.payment!!.iban != null) {
                paymentBinding.paymentInfoIBANText.text = info.payment!!.iban
            }

            if (info.payment!!.bic != null) {
                paymentBinding.paymentInfoBICText.text = info.payment!!.bic
            }

            if (info.payment!!.bank != null) {
                paymentBinding.paymentInfoBankText.text = info.payment!!.bank
            }
        }
    }
}
