/*
 * Shows a phone-and-SMS-code sign-in screen whose look and phone format depend on a partner id
 * passed in the fragment arguments. onViewCreated reads that id and sets the phone prefix,
 * operator name and partner colours. It also keeps the cursor after the prefix, registers
 * observers on the OTP-request, OTP-confirm and login view models, and wires the two buttons.
 * login() writes the chosen credentials into prefs before asking LoginViewModel to sign in.
 */
package com.zenvelio.iptv.front.login.billing.choose_login

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.viewmodels.user.ConfirmOTPViewModel
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.data.viewmodels.user.RequestOTPViewModel
import com.zenvelio.iptv.databinding.FragmentBillingSmsBinding
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.login.billing.BillingLoginActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BillingSmsResponseObserver
import unnamed.ClickActionHandler
import unnamed.ClickActionListener2
import unnamed.PhoneFocusListener
import unnamed.ResourceObserver

class BillingSmsFragment : BaseFragment() {
    val loginViewModel by viewModel<LoginViewModel>()
    val requestOTPViewModel by viewModel<RequestOTPViewModel>()
    val confirmOTPViewModel by viewModel<ConfirmOTPViewModel>()
    lateinit var binding: FragmentBillingSmsBinding
    /**
     * Only a starting value: onViewCreated overwrites it from the arguments. It becomes null when
     * there are no arguments and 0 when the key is missing, and neither value matches a branch of
     * the when.
     */
    var partnerId: Int? = 1
    var operatorName = "mts"
    /**
     * Stays empty unless the partner is 1 or 5. An empty prefix turns off the cursor guard in the
     * accessibility delegate.
     */
    var phonePrefix = ""
    val validator = AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT)
    var username: String? = null
    var password: String? = null
    var secondaryPassword: String? = null

    /**
     * The length is measured on the whole field text, prefix included. With "06", "0612345678" has
     * 10 characters and passes. With "+3816", "+381612345678" has 13 characters and passes. Any
     * other prefix, including empty, uses the 12..13 range.
     */
    fun isValidPhone(string: String) = string.length in
            if (phonePrefix == "06") 9..10 else 12..13

    /**
     * Partner 5 stores and sends secondaryPassword, and every other partner uses password. Null
     * values are saved to prefs as empty strings but passed to the view model unchanged.
     */
    fun login() {
        prefs.username = username ?: ""
        prefs.userPassword = (if (partnerId == 5) secondaryPassword else password) ?: ""
        prefs.rememberMe = true
        // Clears the stored code-required flag, so a fresh login starts without it.
        prefs.remove(Prefs.CODE_REQUIRED_KEY)

        (activity as? BillingLoginActivity)?.showLoading()
        // Takes the partner id from prefs, not from this fragment's partnerId field, so the two
        // can differ.
        loginViewModel.attemptLoginFor(username, if (partnerId == 5) secondaryPassword else password, prefs.partnerId)
    }

    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentBillingSmsBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        partnerId = arguments?.getInt("partner_id")
        when (partnerId) {
            // Partner 1 hides both password fields, so only the phone number and OTP code are
            // shown. Partner 5 leaves them visible.
            1 -> {
                phonePrefix = "06"
                binding.loginPassLayout.isVisible = false
                binding.loginPassConfirmLayout.isVisible = false
                operatorName = "mts"
                binding.mtsPhoneInputLayout.hintTextColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS))
                binding.loginOtpCodeInputLayout.hintTextColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS))
                binding.loginPassLayout.hintTextColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS))
                binding.loginPassConfirmLayout.hintTextColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS))
                binding.mtsSendInput.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPartnerMTS))
                binding.loginOtpCodeInputLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS)));
                binding.loginPassLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS)));
                binding.loginPassConfirmLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS)));
                binding.mtsSignupButton.background = ContextCompat.getDrawable(requireActivity(), R.drawable.rounded_button)
            }
            5 -> {
                operatorName = "A1 Srbija"
                phonePrefix = "+3816"
                binding.mtsPhoneInputLayout.hintTextColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1))
                binding.loginOtpCodeInputLayout.hintTextColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1))
                binding.loginPassLayout.hintTextColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1))
                binding.loginPassConfirmLayout.hintTextColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1))
                binding.mtsSendInput.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPartnerA1))
                binding.loginOtpCodeInputLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1)));
                binding.loginPassLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1)));
                binding.loginPassConfirmLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1)));
                binding.mtsSignupButton.background = ContextCompat.getDrawable(requireActivity(), R.drawable.rounded_button_a1)
            }
        }

        // Turning off long-click blocks the long-press selection and paste menu on the phone
        // field.
        binding.mtsPhoneInput.isLongClickable = false

        // Receives this fragment; the listener's behaviour is defined elsewhere.
        binding.mtsPhoneInput.onFocusChangeListener = PhoneFocusListener(this)
        // keeps the cursor behind the phone prefix
        binding.mtsPhoneInput.accessibilityDelegate = object : View.AccessibilityDelegate() {
            // Runs after each accessibility event from the phone field, using selection changes as
            // a hook on cursor moves. Example with prefix "06" and text "0612": moving the cursor
            // to 1 jumps it to 4, the end of the text. If the text is shorter than the prefix,
            // such as "0", the prefix is written back instead.
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                super.sendAccessibilityEvent(host, eventType)
                when (eventType) {
                    AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED -> {
                        val text = binding.mtsPhoneInput.text?.toString() ?: ""
                        val selectionStart = binding.mtsPhoneInput.selectionStart
                        val selectionEnd = binding.mtsPhoneInput.selectionEnd
                        if (selectionStart < phonePrefix.length || selectionEnd < phonePrefix.length) {
                            if (text.length < phonePrefix.length) {
                                //failsafe in case the prefix has been removed somehow
                                binding.mtsPhoneInput.setText(phonePrefix)
                            } else {
                                binding.mtsPhoneInput.setSelection(text.length)
                            }
                        }
                    }
                }
            }
        }

        // Observers are bound to viewLifecycleOwner, so LiveData drops them when the view is
        // destroyed and re-adds them when it is recreated. The integer passed with the fragment is
        // handed on to each observer as is.
        requestOTPViewModel.data.observe(viewLifecycleOwner, BillingSmsResponseObserver(this, 0))

        confirmOTPViewModel.data.observe(viewLifecycleOwner, ResourceObserver(this, 11))

        loginViewModel.data.observe(viewLifecycleOwner, BillingSmsResponseObserver(this, 1))

        // Each click handler is built with this fragment and its own integer argument.
        binding.mtsSendInput.setOnClickListener(ClickActionListener2(this, 9))

        binding.mtsSignupButton.setOnClickListener(ClickActionHandler(this, 8))
    }

    companion object {
        /**
         * Stores the id under "partner_id", the same key onViewCreated reads, so fragments made
         * here always get partner-specific setup for ids 1 and 5.
         */
        fun newInstance(partnerId: Int): BillingSmsFragment {
            val fragment = BillingSmsFragment()
            val args = Bundle()
            args.putInt("partner_id", partnerId)
            fragment.arguments = args
            return fragment
        }
    }
}
