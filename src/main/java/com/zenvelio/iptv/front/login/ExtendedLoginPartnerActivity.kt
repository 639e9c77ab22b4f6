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
import de.keyboardsurfer.android.widget.crouton.Style
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExtendedLoginPartnerActivity : AppBaseActivity() {

    private lateinit var binding: ActivityExtendedPartnerLoginBinding

    private var username = EMPTY
    private var password = EMPTY

    private var partnerId: Int? = null

    private val loginViewModel by viewModel<LoginViewModel>()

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

        var registerUserLink: String? = ""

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

        binding.loginPartnerRegisterText.movementMethod = LinkMovementMethod.getInstance()

        binding.signupButton.setOnClickListener {
            username = EMPTY
            password = EMPTY

            //check for internet connection first
            if (hasInternet()) {
                if (noEmpty(binding.loginUsernameText)) {
                    if (noEmpty(binding.loginPasswordText)) {

                        username = binding.loginUsernameText.text.toString()
                        password = binding.loginPasswordText.text.toString()

                        loginViewModel.login(username, password)
                    } else {
                        createCuteCrouton(message = resources.getString(R.string.password_warning_text), style = Style.ALERT)
                    }
                } else {
                    createCuteCrouton(message = resources.getString(R.string.login_warning_text), style = Style.ALERT)
                }
            } else {
                createCuteCrouton(message = resources.getString(R.string.no_internet_error), style = Style.ALERT)
            }
        }

        //observe login
        loginViewModel.data.observe(this) { resource ->
            resource.onLoginResourceSuccess {
                prefs.authToken = it.accessToken ?: EMPTY

                //remember me option
                if (binding.loginRememberMeCheckBox.isChecked) {
                    prefs.username = username
                    prefs.userPassword = password
                    prefs.rememberMe = true

                } else {
                    prefs.username = EMPTY
                    prefs.userPassword = EMPTY
                    prefs.rememberMe = false
                }

                prefs.partnerId = partnerId ?: 0

                Navigation.navigateAutoSyncInternal(this@ExtendedLoginPartnerActivity)
            }
            resource.onLoginResourceError {
                createCuteCrouton(messageResId = R.string.login_invalid_fields, style = Style.ALERT)
            }
        }

        val rememberMe = prefs.rememberMe
        if (rememberMe){
            binding.loginRememberMeCheckBox.isChecked = rememberMe
            binding.loginUsernameText.setText(prefs.username)
            binding.loginPasswordText.setText(prefs.userPassword)
        }

        //focus the login button
        postFocus(binding.signupButton)
    }

    override fun onBackPressed() {
        Navigation.navigateChoosePartnerLogin(this@ExtendedLoginPartnerActivity)
    }


}
