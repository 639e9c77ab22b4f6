/*
 * Builds a partner-branded login screen: newInstance stores the partner id in the arguments,
 * onCreateView inflates the binding, and onViewCreated reads the id back. It then recolors and
 * relabels the inputs and links for partner 1 or 5, and registers the view-model observer and
 * click listeners. For partner 5 the login field becomes a phone field whose accessibility
 * delegate keeps the cursor out of phonePrefix. The public fields are state shared with the
 * listener objects that receive this fragment, and onViewCreated relies on binding having been set
 * by onCreateView first.
 */
package com.zenvelio.iptv.front.login.billing.choose_login

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.databinding.FragmentBillingLoginBinding
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.shared.utils.Text
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BillingLoginClickListener
import unnamed.ClickActionListener2
import unnamed.LoginFocusListener
import unnamed.ResourceObserver

class BillingLoginFragment : BaseFragment() {
    /**
     * Resolved lazily through Koin, so the first access is the observe call in onViewCreated.
     */
    internal val loginViewModel: LoginViewModel by viewModel()
    lateinit var binding: FragmentBillingLoginBinding
    var phoneNumber = Text.EMPTY
    var password = Text.EMPTY
    /**
     * Starts at 1 but onViewCreated overwrites it: null when there are no arguments, and 0 when
     * the bundle lacks partner_id, since Bundle.getInt defaults to 0; neither value matches a
     * branch of the when.
     */
    var partnerId: Int? = 1
    /**
     * Stays empty unless the partner is 1 or 5; the selection guard uses its length to decide how
     * many leading characters are protected.
     */
    var phonePrefix: String = ""

    companion object {
        /**
         * A fragment built with the bare constructor has no arguments, so partnerId becomes null
         * and no partner styling is applied.
         */
        fun newInstance(partnerId: Int): BillingLoginFragment {
            val fragment = BillingLoginFragment()

            val args = Bundle()
            args.putInt("partner_id", partnerId)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentBillingLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the "partner_id" key written in newInstance.
        partnerId = arguments?.getInt("partner_id")
        // Any other value leaves the layout's default styling and an empty phonePrefix.
        when (partnerId) {
            1 -> {
                // This prefix has length 6, but only partner 5 installs the guard that reads
                // phonePrefix.
                phonePrefix = "003816"
                binding.mtsLoginPassInputLayout.setHintTextColor(
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS))
                )
                binding.mtsLoginInputLayout.setHint(getString(R.string.pass_input_text_mts))
                binding.mtsLoginInputLayout.setHintTextColor(
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS))
                )
                binding.mtsLoginPassInputLayout.setEndIconTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS))
                )
                binding.loginPartnerForgotPassText.setTextColor(
                    ContextCompat.getColor(requireActivity(), R.color.colorPartnerMTS)
                )

                binding.signupButton.background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.rounded_button)


                binding.loginPartnerNoAccText.setTextColor(
                    ContextCompat.getColor(requireActivity(), R.color.colorPartnerMTS)
                )
            }

            5 -> {
                // This prefix has length 5, so the guard below protects the first five characters.
                phonePrefix = "+3816"
                binding.loginPartnerForgotPassText.visibility = View.GONE
                binding.loginPartnerNoAccText.visibility = View.GONE

                binding.mtsLoginInputLayout.setHintTextColor(
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1))
                )
                binding.mtsLoginInputLayout.setHint(getString(R.string.phone_number))

                binding.mtsLoginPassInputLayout.setHintTextColor(
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1))
                )
                binding.mtsLoginPassInputLayout.setEndIconTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1))
                )
                binding.loginPartnerForgotPassText.setTextColor(
                    ContextCompat.getColor(requireActivity(), R.color.colorPartnerA1)
                )

                binding.signupButton.background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.rounded_button_a1)


                binding.loginPartnerNoAccText.setTextColor(
                    ContextCompat.getColor(requireActivity(), R.color.colorPartnerA1)
                )

                // Only partner 5 switches the keyboard to phone entry.
                binding.mtsLoginInput.inputType = InputType.TYPE_CLASS_PHONE

                // The delegate sees every accessibility event the field sends, lets super handle
                // it first, and acts only on selection changes.
                binding.mtsLoginInput.accessibilityDelegate = object : View.AccessibilityDelegate() {
                    override fun sendAccessibilityEvent(host: View, eventType: Int) {
                        super.sendAccessibilityEvent(host, eventType)
                        if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                            val current = binding.mtsLoginInput.text?.toString() ?: ""
                            val selStart = binding.mtsLoginInput.selectionStart
                            val selEnd = binding.mtsLoginInput.selectionEnd
                            // With prefix "+3816", prefixLen is 5; for text "+3816123" with the
                            // cursor at 2, the selection moves to index 8, the end of the text.
                            val prefixLen = phonePrefix.length

                            // Ako je kursor ispred prefiksa ili selekcija obuhvata prefiks
                            if (selStart < prefixLen || selEnd < prefixLen) {
                                // Ako je tekst kraći od prefiksa, postavi prefiks
                                if (current.length < prefixLen) {
                                    // For example, text "+38" (length 3) with the cursor at 1 is
                                    // replaced by "+3816".
                                    binding.mtsLoginInput.setText(phonePrefix)
                                    // Returns at once, so the cursor is not moved in this case.
                                    return
                                } else {
                                    // Pomeri kursor na kraj teksta
                                    binding.mtsLoginInput.setSelection(current.length)
                                }

                            }
                        }
                    }
                }
                // The listener receives this fragment, so it has access to its binding and
                // phonePrefix.
                binding.mtsLoginInput.onFocusChangeListener = LoginFocusListener(this)
            }
        }


        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; the observer
        // receives this fragment and 10.
        loginViewModel.data.observe(viewLifecycleOwner, ResourceObserver(this, 10))

        // Fills the placeholder in login_operater_no_acc_text with moj_mts_m for every partner,
        // even though partner 5 hides this text.
        binding.loginPartnerNoAccText.text =
            String.format(
                getString(R.string.login_operater_no_acc_text),
                getString(R.string.moj_mts_m)
            )

        // One listener class serves both text links, told apart by 0 and 1; the sign-up button
        // uses ClickActionListener2 with 8.
        binding.loginPartnerNoAccText.setOnClickListener(BillingLoginClickListener(this, 0))
        binding.signupButton.setOnClickListener(ClickActionListener2(this, 8))
        binding.loginPartnerForgotPassText.setOnClickListener(BillingLoginClickListener(this, 1))
    }
}
