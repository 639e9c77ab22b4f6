/*
 * Shows a partner-specific login screen. The partner id from the launching intent picks the logo,
 * the description text and the registration link, and then the shared login form is wired up.
 * Sign-up clicks go to a ClickActionHandler, and the view model's data goes to a ResourceObserver;
 * both get this activity and the same code 7. When remember-me is stored, saved credentials are
 * copied into the form. Back returns to the partner chooser instead of closing the screen.
 */
package com.zenvelio.iptv.front.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.bumptech.glide.Glide
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.databinding.ActivityExtendedPartnerLoginBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Text.EMPTY
import com.zenvelio.iptv.shared.utils.postFocus
import com.zenvelio.iptv.shared.utils.toHtmlSpan
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ClickActionHandler
import unnamed.ResourceObserver

class ExtendedLoginPartnerActivity : AppBaseActivity() {

    /**
     * Assigned in onCreate before anything reads it. Being internal, it is visible to other
     * classes in the module.
     */
    internal lateinit var binding: ActivityExtendedPartnerLoginBinding

    internal var username = EMPTY
    internal var password = EMPTY

    /**
     * Stays null when the activity was started with no extras or with no "partner_id" extra. In
     * that case no branch of the when below matches.
     */
    internal var partnerId: Int? = null

    internal val loginViewModel by viewModel<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityExtendedPartnerLoginBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        intent.extras?.let { bundle ->
            partnerId = if (bundle.containsKey("partner_id")) {
                bundle.getInt("partner_id")
            } else {
                null
            }
        }

        // Stays the empty string for any id other than 1, 2 or 3. The register text is then set
        // from that empty string, and the logo and texts keep whatever the layout defines.
        var registerUserLink: String? = ""

        // Ids 2 and 3 load the same logo and description and differ only in which link resource
        // they use.
        when (partnerId) {
            1 -> {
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

                // Builds an HTML anchor whose href is the partner's link resource and whose label
                // is the shared register text. toHtmlSpan below turns it into a span.
                registerUserLink = "<a href=${getString(
                    R.string.partner_link_mts
                )}>${getString(R.string.login_operater_register_acc_text)}</a>"
            }
            2 -> {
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

                registerUserLink = "<a href=${getString(
                    R.string.partner_link_mtel_cg
                )}>${getString(R.string.login_operater_register_acc_text)}</a>"
            }
            3 -> {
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

                registerUserLink = "<a href=${getString(
                    R.string.partner_link_mtel_bh
                )}>${getString(R.string.login_operater_register_acc_text)}</a>"
            }
        }

        binding.loginPartnerRegisterText.text = registerUserLink?.toHtmlSpan()

        // Without LinkMovementMethod the anchor span would show, but tapping it would not follow
        // the link.
        binding.loginPartnerRegisterText.movementMethod = LinkMovementMethod.getInstance()

        binding.signupButton.setOnClickListener(ClickActionHandler(this, 7))

        loginViewModel.data.observe(this, ResourceObserver(this, 7))

        // Only the checkbox and the input fields are filled. The username and password properties
        // stay EMPTY here.
        val rememberMe = prefs.rememberMe
        if (rememberMe){
            binding.loginRememberMeCheckBox.isChecked = rememberMe
            binding.loginUsernameText.setText(prefs.username)
            binding.loginPasswordText.setText(prefs.userPassword)
        }

        //focus the login button
        binding.signupButton.postFocus()
    }

    /**
     * Does not call super, so the activity is not finished here. It navigates to the partner
     * chooser, the same screen that LoginActivity's new-user button opens.
     */
    override fun onBackPressed() {
        Navigation.navigateChoosePartnerLogin(this@ExtendedLoginPartnerActivity)
    }


}
