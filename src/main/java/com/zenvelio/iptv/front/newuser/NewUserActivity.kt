/*
 * Builds the sign-up screen: the user picks a country from a spinner, types a phone number, may
 * tick support contact and enter a promo code, then taps sign up. The country list and the two
 * sign-up requests are LiveData on Koin view models, and their results go to observer classes that
 * get this activity and a numeric selector. Those helpers call back into getFullPhoneNumber,
 * saveSignUpData and showAlert. saveSignUpData writes the phone number, contact choice and promo
 * code to prefs, then moves on to code verification. onCreate also turns two bracketed parts of a
 * string resource into tappable links.
 */
package com.zenvelio.iptv.front.newuser

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.data.viewmodels.user.GetCountriesViewModel
import com.zenvelio.iptv.data.viewmodels.user.SignUpTopChannelViewModel
import com.zenvelio.iptv.data.viewmodels.user.SignUpViewModel
import com.zenvelio.iptv.databinding.ActivityNewUserBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.postFocus

import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityResourceObserver
import unnamed.NewUserClickListener
import unnamed.NewUserDialogClickListener
import unnamed.NewUserObserver

class NewUserActivity : AppBaseActivity() {
    lateinit var binding: ActivityNewUserBinding

    /**
     * Set only by the spinner listener and used there for the visible prefix; getFullPhoneNumber
     * reads the spinner's selected item directly instead.
     */
    var selectedCountry: Country? = null

    private val countriesViewModel: GetCountriesViewModel by viewModel()
    internal val signUpViewModel: SignUpViewModel by viewModel()
    private val topChannelViewModel: SignUpTopChannelViewModel by viewModel()

    /**
     * Kept so onPause can dismiss whatever showAlert last opened.
     */
    var alertDialog: AlertDialog? = null

    var termsText: SpannableString? = null
    var termsPlainText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = getString(R.string.title_new_user)

        // The resource must hold two bracketed segments, e.g. "Accept [terms] and [privacy]"; each
        // pass records one segment's bounds and then strips its brackets.
        termsPlainText = getString(R.string.new_user_terms_text)
        val startTermsIndex = termsPlainText?.indexOf('[')
        // The end is found before the '[' is removed, so one is subtracted. In the example ']'
        // sits at 13, giving 12, which is the exclusive end of "terms" (7..11) once the '[' is
        // gone.
        val endTermsIndex = termsPlainText?.indexOf(']')?.minus(1) ?: 0
        termsPlainText = termsPlainText?.replaceFirst("\\[".toRegex(), Text.EMPTY)
        termsPlainText = termsPlainText?.replaceFirst("]".toRegex(), Text.EMPTY)
        // Indexes are taken from the string already stripped of the first pair, so they match the
        // final text the spans are applied to.
        val startLinkIndex = termsPlainText?.indexOf('[')
        val endLinkIndex = termsPlainText?.indexOf(']')?.minus(1) ?: 0
        termsPlainText = termsPlainText?.replaceFirst("\\[".toRegex(), Text.EMPTY)
        termsPlainText = termsPlainText?.replaceFirst("]".toRegex(), Text.EMPTY)
        termsText = SpannableString(termsPlainText)
        // Both clickable spans capture this activity, which is why onDestroy detaches the text.
        termsText?.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(applicationContext, R.color.text_foreground)
            }

            override fun onClick(view: View) {
                Navigation.navigateToTermsActivity(this@NewUserActivity, false)
            }
        }, startTermsIndex ?: 0, endTermsIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        termsText?.setSpan(UnderlineSpan(), startTermsIndex ?: 0, endTermsIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        termsText?.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(applicationContext, R.color.text_foreground)
            }

            override fun onClick(view: View) {
                Navigation.navigateToTermsAndPrivacyActivity(this@NewUserActivity)
            }
        }, startLinkIndex ?: 0, endLinkIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        termsText?.setSpan(UnderlineSpan(), startLinkIndex ?: 0, endLinkIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.newUserTermsText.text = termsText
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpans.
        binding.newUserTermsText.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a coloured background from appearing behind a tapped link.
        binding.newUserTermsText.highlightColor = Color.TRANSPARENT

        binding.newUserCountryChoiceSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (parent?.getChildAt(0) as TextView).setTextColor(ContextCompat.getColor(parent.context, R.color.black))
                selectedCountry = parent.selectedItem as Country
                // A country whose code is "33" shows the prefix "0033".
                binding.phoneNumberInputLayout.prefixText = String.format("00%s", selectedCountry!!.code)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }

        }
        binding.newUserCountryChoiceSpinner.postFocus()

        // The country prefix already carries the leading zeros, so a typed leading 0 or + is dropped
        binding.newUserPhoneNumberInputText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if(s != null && s.toString().length == 1 &&
                    (s.toString().startsWith("0")
                            || s.toString().startsWith("+"))) {
                    s.clear()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The listener gets this activity and a selector of 0.
        binding.newUserButtonSignUp.setOnClickListener(NewUserClickListener(this, 0))

        // Observers use this activity as lifecycle owner, so LiveData delivers to them only while
        // it is active and drops them on destroy.
        countriesViewModel.data.observe(this, NewUserObserver(this, 0))
        countriesViewModel.getCountries(appFlavor())

        signUpViewModel.data.observe(this, ActivityResourceObserver(this, 7))
        topChannelViewModel.data.observe(this, NewUserObserver(this, 1))

        // Tapping the shown prefix opens the country picker, so the country can be changed from
        // the phone field.
        binding.phoneNumberInputLayout.prefixTextView.setOnClickListener {
            binding.newUserCountryChoiceSpinner.performClick()
        }

        binding.newUserPromoCodeInputLayout.isVisible = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the text and movement method releases the spans that refer to this activity.
        binding.newUserTermsText.text = null
        binding.newUserTermsText.movementMethod = null
        termsPlainText = null
        termsText = null
    }

    override fun onPause() {
        super.onPause()
        // The dialog belongs to this activity's window, so it is closed whenever the screen is
        // paused and the reference is dropped.
        alertDialog?.dismiss()
        alertDialog = null
    }

    /**
     * Joins the selected country's imsi with the typed digits, strips all whitespace and makes the
     * result start with "00".
     */
    fun getFullPhoneNumber(): String {
        val phoneNumberDefaultPrefix: String? = (binding.newUserCountryChoiceSpinner.selectedItem as? Country)?.imsi
        val phoneNumberSecondaryPart: String = binding.newUserPhoneNumberInputText.text?.toString() ?: Text.EMPTY
        var fullPhoneNumberRaw = phoneNumberDefaultPrefix + phoneNumberSecondaryPart
        fullPhoneNumberRaw = fullPhoneNumberRaw.replace("\\s+".toRegex(), "")
        // A leading '+' becomes "00", otherwise "00" is prepended. With imsi "33" and typed "6 12
        // 34", the result is "003361234", and with imsi "+33" it is the same.
        val fullPhoneNumber: String = if(fullPhoneNumberRaw.startsWith("+")) {
            fullPhoneNumberRaw.replaceFirst("\\+".toRegex(), "00")
        } else {
            "00$fullPhoneNumberRaw"
        }

        return fullPhoneNumber
    }

    fun saveSignUpData() {
        val acceptSupportContact = binding.newUserAgreeContact.isChecked
        val promoCode = binding.newUserPromoCodeText.text?.toString() ?: Text.EMPTY

        // The phone number is stored as the username, and codeRequested marks that a verification
        // code was asked for.
        prefs.username = getFullPhoneNumber()
        prefs.codeRequested = true
        prefs.acceptSupportContact = acceptSupportContact
        prefs.promoCodeOnRegister = promoCode.trim()

        // runOnUiThread runs the block right away on the main thread and posts it otherwise, so
        // this method can also be called from a background thread. finish removes this screen from
        // the back stack.
        runOnUiThread {
            Navigation.navigateToCodeVerificationActivity(this)
            finish()
        }
    }

    fun showAlert(message: String) {
        // No dialog is built once the activity is finishing, since showing it then would fail.
        if (!isFinishing) {
            // The dialog can't be cancelled, so it is only closed by its OK button (listener
            // selector 1) or by onPause.
            val alert = AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", NewUserDialogClickListener(this, 1))
                .create()

            alertDialog = alert
            alertDialog?.show()
        }
    }

    override fun onBackPressed() {
        // super is not called, so back does not simply finish this screen but hands navigation to
        // the loader activity.
        Navigation.startLoaderActivity(this)
    }
}
