package com.zenvelio.iptv.front.newuser

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.data.viewmodels.user.SignUpTopChannelViewModel
import com.zenvelio.iptv.data.viewmodels.user.SignUpViewModel
import com.zenvelio.iptv.data.viewmodels.user.SupportCallAcceptanceViewModel
import com.zenvelio.iptv.data.viewmodels.user.VerifySignUpTopChannelViewModel
import com.zenvelio.iptv.data.viewmodels.user.VerifySignUpViewModel
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel

class CodeVerificationActivity : AppBaseActivity() {

    private val verifySignUpViewModel by viewModel<VerifySignUpViewModel>()
    private val verifySignUpTopChannelViewModel by viewModel<VerifySignUpTopChannelViewModel>()
    private val signUpViewModel by viewModel<SignUpViewModel>()
    private val signUpTopChannelViewModel by viewModel<SignUpTopChannelViewModel>()
    private val loginViewModel by viewModel<LoginViewModel>()
    private val supportCallAcceptanceViewModel by viewModel<SupportCallAcceptanceViewModel>()
    private val activatePromoCodeViewModel by viewModel<ActivatePromoCodeViewModel>()

    private lateinit var binding: com.zenvelio.iptv.databinding.ActivityCodeVerificationBinding
    private var pendingMessage: String? = null
    private var errorMessage: String? = ""
    private var dialog: AlertDialog? = null

    override fun onBackPressed() {
        // Leaving the screen drops the pending verification and restarts from the loader
        prefs.remove("code_required")
        Navigation.startLoaderActivity(
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = com.zenvelio.iptv.databinding.ActivityCodeVerificationBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        title = getString(R.string.title_new_user)
        binding.verificationVerifyUserButton.setOnClickListener {
            val code = binding.verificationCodeField.text.toString()

            // An empty field is rejected locally with no request. Whitespace-only input is not
            // empty and is sent as is.
            if (code.isEmpty()) {
                binding.verificationErrorLabel.setText(R.string.code_verification_empty_code_error_message)
            } else {
                verifySignUpViewModel.verify(code)
            }
        }
        binding.verificationResendCodeButton.setOnClickListener {
            verifySignUpViewModel.resendCode()
        }

        // A successful login skips the loader and opens the main screen directly. Login errors use
        // a dialog rather than the label.
        loginViewModel.data.observe(this, Observer { res ->
            res.onReady {
                Navigation.startMainActivity(this)
            }
            res.onError {
                showMessage2(it)
            }
        })

        verifySignUpViewModel.data.observe(
            this, Observer { res ->
                res.onReady {
                    // The flag is cleared before the loader starts, so a successful verification
                    // does not leave the code step marked as still required.
                    prefs.remove("code_required")
                    Navigation.startLoaderActivity(this)
                }
                res.onError {
                    binding.verificationErrorLabel.text = it
                }
            }
        )

        // The sign-up, top-channel and promo-code flows share one rule: success clears the flag
        // and restarts from the loader, and failure shows the text in the error label.
        verifySignUpTopChannelViewModel.data.observe(
            this, Observer { res ->
                res.onReady {
                    prefs.remove("code_required")
                    Navigation.startLoaderActivity(this)
                }
                res.onError {
                    binding.verificationErrorLabel.text = it
                }
            }
        )

        signUpViewModel.data.observe(
            this, Observer { res ->
                res.onReady {
                    prefs.remove("code_required")
                    Navigation.startLoaderActivity(this)
                }
                res.onError {
                    binding.verificationErrorLabel.text = it
                }
            }
        )

        signUpTopChannelViewModel.data.observe(
            this, Observer { res ->
                res.onReady {
                    prefs.remove("code_required")
                    Navigation.startLoaderActivity(this)
                }
                res.onError {
                    binding.verificationErrorLabel.text = it
                }
            }
        )

        supportCallAcceptanceViewModel.data.observe(
            this, Observer { res ->
                res.onReady {
                    // Clears any earlier verification error before the success dialog appears.
                    binding.verificationErrorLabel.text = ""
                    showMessage2(getString(R.string.supportCallAcceptance_success_message))
                }
                res.onError {
                    showMessage2(it)
                }
            }
        )

        activatePromoCodeViewModel.data.observe(
            this, Observer { res ->
                res.onReady {
                    prefs.remove("code_required")
                    Navigation.startLoaderActivity(this)
                }
                res.onError {
                    binding.verificationErrorLabel.text = it
                }
            }
        )

        // This screen takes only the code, so the new-password fields stay hidden.
        binding.verificationNewPasswordFirstField.isVisible = false
        binding.verificationNewPasswordSecondField.isVisible = false
    }
    override fun onPause() {
        super.onPause()
        // Dismissed here so an open message dialog does not outlive the window when the activity
        // pauses or finishes; the reference is dropped so a later message builds a fresh one.
        dialog?.dismiss()
        this.dialog = null
    }

    fun showMessage2(message: String) {
        // Callable from any thread. Each call replaces the stored dialog, so only the latest one
        // is dismissed in onPause.
        runOnUiThread {
            dialog = AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
            dialog?.show()
        }
    }

    companion object
    {
        @JvmField
        val STATE_DEFAULT = 0
    }
}
