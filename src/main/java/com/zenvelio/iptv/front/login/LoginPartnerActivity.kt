package com.zenvelio.iptv.front.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.bumptech.glide.Glide
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.DataConst
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.databinding.ActivityPartnerLoginBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.postFocus
import com.zenvelio.iptv.shared.utils.toHtmlSpan
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityResourceObserver
import unnamed.ClickActionListener2

/**
 * Login screen tailored to one partner: the partner id passed in the launching intent picks the
 * logo, description and registration link, and saved credentials are pre-filled when remember-me
 * is on.
 */
class LoginPartnerActivity : AppBaseActivity() {
    internal lateinit var binding: ActivityPartnerLoginBinding
    internal val loginViewModel by viewModel<LoginViewModel>()
    internal var pendingText = Text.EMPTY
    internal var pendingTextAlt = Text.EMPTY

    /**
     * Stays null when the intent has no extras or no "partner_id" key; a null or unmatched id
     * falls through every partner branch below.
     */
    internal var partnerId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPartnerLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent.extras != null) {
            // The key is checked first, so a missing key gives null and not the value getInt would
            // return for an absent key.
            partnerId = if (intent.extras!!.containsKey("partner_id")) {
                intent.extras!!.getInt("partner_id")
            } else {
                null
            }
        }

        // Stays empty when no partner branch matches, so the registration text then shows nothing
        // and the logo and description keep whatever the layout defines.
        var localizedText = ""

        if (partnerId == DataConst.MTS) {
            Glide.with(this)
                .load(R.drawable.ic_mts_white)
                .fitCenter()
                .into(binding.loginPartnerLogo)

            binding.loginPartnerDesc.text = String.format(
                getString(R.string.login_operater_desc_text),
                getString(R.string.partner_text_mts)
            )
            binding.loginPartnerNoAccText.text = String.format(
                getString(R.string.login_operater_no_acc_text),
                getString(R.string.app_name)
            )
            localizedText =
                "<a href=" + getString(R.string.partner_link_mts) + ">" + getString(R.string.login_operater_register_acc_text) + "</a>"

        } else if (partnerId == DataConst.MTEL_ME) {
            Glide.with(this)
                .load(R.drawable.ic_mtel_white)
                .fitCenter()
                .into(binding.loginPartnerLogo)

            binding.loginPartnerDesc.text = String.format(
                getString(R.string.login_operater_desc_text),
                getString(R.string.partner_text_mtel)
            )
            binding.loginPartnerNoAccText.text = String.format(
                getString(R.string.login_operater_no_acc_text),
                getString(R.string.app_name)
            )
            localizedText =
                "<a href=" + getString(R.string.partner_link_mtel_cg) + ">" + getString(R.string.login_operater_register_acc_text) + "</a>"
        } else if (partnerId == DataConst.MTEL_BH) {
            Glide.with(this)
                .load(R.drawable.ic_mtel_white)
                .fitCenter()
                .into(binding.loginPartnerLogo)

            binding.loginPartnerDesc.text = String.format(
                getString(R.string.login_operater_desc_text),
                getString(R.string.partner_text_mtel)
            )
            binding.loginPartnerNoAccText.text = String.format(
                getString(R.string.login_operater_no_acc_text),
                getString(R.string.app_name)
            )
            localizedText =
                "<a href=" + getString(R.string.partner_link_mtel_bh) + ">" + getString(R.string.login_operater_register_acc_text) + "</a>"
        }

        binding.loginPartnerRegisterText.text = localizedText.toHtmlSpan()
        // Without a link movement method the span from toHtmlSpan would render but would not open
        // its link when tapped.
        binding.loginPartnerRegisterText.movementMethod = LinkMovementMethod.getInstance()

        binding.signupButton.setOnClickListener(ClickActionListener2(this, 6))

        // Login results from the view model are delivered to an observer bound to this activity.
        loginViewModel.data.observe(this, ActivityResourceObserver(this, 5))

        val isRemembered = prefs.rememberMe
        // Username and password are restored from preferences only when remember-me was saved as
        // true; otherwise the fields keep their layout state.
        if (isRemembered) {
            binding.loginRememberMeCheckBox.isChecked = isRemembered
            binding.loginUsernameText.setText(prefs.username)
            binding.loginPasswordText.setText(prefs.userPassword)
        }
        binding.signupButton.postFocus()
    }

    /**
     * super is not called, so pressing back does not just finish this screen; it navigates to the
     * partner chooser instead.
     */
    override fun onBackPressed() {
        Navigation.navigateChoosePartnerLogin(this);
    }

    companion object {
        const val DEFAULT_PARTNER_ID = 0
    }
}
