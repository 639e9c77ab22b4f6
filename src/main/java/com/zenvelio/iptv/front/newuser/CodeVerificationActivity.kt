/*
 * Runs the screen where a new user enters a verification code. onCreate inflates the view binding
 * and attaches click handlers to the verify and resend buttons. It also connects seven
 * Koin-provided view models' data streams to observer objects that are each given this activity,
 * so results come back through its internal members and showMessageDialog. Back navigation clears
 * the code-required preference and opens the loader, and onPause closes any open dialog.
 */
package com.zenvelio.iptv.front.newuser

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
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
import unnamed.ClickActionHandler
import unnamed.ClickActionListener2
import unnamed.CodeVerificationObserver
import unnamed.CodeVerificationObserver2

class CodeVerificationActivity : AppBaseActivity() {

    /**
     * Each view model is created by Koin on first access. They are internal so the handler and
     * observer objects built with this activity can reach them.
     */
    internal val verifySignUpViewModel by viewModel<VerifySignUpViewModel>()
    internal val verifySignUpTopChannelViewModel by viewModel<VerifySignUpTopChannelViewModel>()
    internal val signUpViewModel by viewModel<SignUpViewModel>()
    internal val signUpTopChannelViewModel by viewModel<SignUpTopChannelViewModel>()
    internal val loginViewModel by viewModel<LoginViewModel>()
    internal val supportCallAcceptanceViewModel by viewModel<SupportCallAcceptanceViewModel>()
    internal val activatePromoCodeViewModel by viewModel<ActivatePromoCodeViewModel>()

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: com.zenvelio.iptv.databinding.ActivityCodeVerificationBinding
    internal var verificationCode: String? = null
    internal var errorMessage: String? = ""
    /**
     * Holds only the most recently shown dialog, and is set to null in onPause.
     */
    internal var messageDialog: AlertDialog? = null

    override fun onBackPressed() {
        // Leaving the screen drops the pending verification and restarts from the loader
        prefs.remove(Prefs.CODE_REQUIRED_KEY)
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
        // Both buttons get handler objects built from this activity and the same number 10, and
        // those classes decide what the number selects.
        binding.verificationVerifyUserButton.setOnClickListener(ClickActionHandler(this, 10))
        binding.verificationResendCodeButton.setOnClickListener(ClickActionListener2(this, 10))

        // Each observer gets this activity and an index that sets it apart from the others of its
        // class: 0–2 for CodeVerificationObserver and 0–3 for CodeVerificationObserver2. Passing
        // this as lifecycle owner ties delivery to the activity's lifecycle.
        verifySignUpViewModel.data.observe(this, CodeVerificationObserver(this, 0))
        signUpViewModel.data.observe(this, CodeVerificationObserver(this, 1))
        supportCallAcceptanceViewModel.data.observe(this, CodeVerificationObserver(this, 2))
        loginViewModel.data.observe(this, CodeVerificationObserver2(this, 0))
        verifySignUpTopChannelViewModel.data.observe(this, CodeVerificationObserver2(this, 1))
        signUpTopChannelViewModel.data.observe(this, CodeVerificationObserver2(this, 2))
        activatePromoCodeViewModel.data.observe(this, CodeVerificationObserver2(this, 3))

        // Hidden on creation, and nothing in this class shows them again.
        binding.verificationNewPasswordFirstField.isVisible = false
        binding.verificationNewPasswordSecondField.isVisible = false
    }
    override fun onPause() {
        super.onPause()
        // Clearing the reference after dismissing means the next showMessageDialog call has
        // nothing stale to dismiss.
        messageDialog?.dismiss()
        this.messageDialog = null
    }

    fun showMessageDialog(message: String) {
        // Callable from any thread. Each call dismisses and replaces the stored dialog, so only the
        // latest one is left for onPause to dismiss.
        runOnUiThread {
            messageDialog?.dismiss()
            // The OK button has a null listener, so tapping it only closes the dialog.
            messageDialog = AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
            messageDialog?.show()
        }
    }

    companion object
    {
        // @JvmField lets Java read this as a plain static field with no getter. Nothing in this
        // class reads it.
        @JvmField
        val STATE_DEFAULT = 0
    }
}
