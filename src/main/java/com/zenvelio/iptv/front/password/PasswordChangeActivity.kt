package com.zenvelio.iptv.front.password

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.data.viewmodels.user.PasswordChangeViewModel
import com.zenvelio.iptv.databinding.ActivityPasswordChangeBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordChangeActivity : AppBaseActivity() {

    companion object

    private val passwordChangeViewModel: PasswordChangeViewModel by viewModel()
    private val loginViewModel: LoginViewModel by viewModel()
    private lateinit var binding: ActivityPasswordChangeBinding

    /**
     * Holds the new password from a successful change until the guest login result arrives. It is
     * cleared once the user is logged in.
     */
    private var pendingValue: String? = null
    private var dialog: AlertDialog? = null

    private var phoneNumber: String? = ""
    private var password: String? = ""
    private var smsCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityPasswordChangeBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        title = getString(R.string.change_password)


        // The intent extra only seeds the number. A saved state below overrides it.
        intent?.extras?.getString("phone_number")?.let {
            phoneNumber = it
        }

        // Puts the saved code and password back into the fields so a recreated screen keeps its
        // input. The password goes into both fields, so a restored pair always matches. The keys
        // must match those written in onSaveInstanceState.
        savedInstanceState?.let {

            phoneNumber = it.getString("number", "")
            password = it.getString("pass", "")
            smsCode = it.getString("code", "")

            binding.passChangeInputSmsCodeText.setText(smsCode)
            binding.passChangeInputNewPasswordFirstInputText.setText(password)
            binding.passChangeInputNewPasswordSecondInputText.setText(password)
        }

        binding.passChangeButton.setOnClickListener {

            smsCode = binding.passChangeInputSmsCodeText.text?.toString()?.trim()
            password = binding.passChangeInputNewPasswordFirstInputText.text?.toString()?.trim()
            val passwordCheck = binding.passChangeInputNewPasswordSecondInputText.text?.toString()?.trim()

            // Both sides are trimmed before comparing. Two null fields count as equal and pass
            // this check.
            if (password != passwordCheck){
                showInfoDialog(getString(R.string.password_mismatch), getString(R.string.you_have_entered_mismatched_passwords))
                return@setOnClickListener
            }

            // checkNotNull throws IllegalStateException inside the IO coroutine if the number,
            // code or password is null.
            lifecycleScope.launch(Dispatchers.IO) { passwordChangeViewModel.changePassword(checkNotNull(phoneNumber), checkNotNull(smsCode), checkNotNull(password)) }
        }

        // Every emitted change result starts a guest login. pendingValue is set in this same
        // main-thread pass, so it is in place before the loginViewModel observer can run.
        passwordChangeViewModel.data.observe(this) {

            lifecycleScope.launch(Dispatchers.IO){ loginViewModel.guestLogIn()}

            pendingValue = password

            showSuccessDialog(getString(R.string.success), resources.getString(R.string.auth_password_have_been_reset))

        }

        loginViewModel.data.observe(this) {
            logInUser(this@PasswordChangeActivity, phoneNumber, pendingValue, it) {
                startHomeFragment()

                pendingValue = null
            }
        }
    }

    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
        dialog = null
    }

    fun hideLoading() {
        binding.loadingIndicator.hide()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.let {

            phoneNumber = it.getString("number", "")
            password = it.getString("pass", "")
            smsCode = it.getString("code", "")

            binding.passChangeInputSmsCodeText.setText(smsCode)
            binding.passChangeInputNewPasswordFirstInputText.setText(password)
            binding.passChangeInputNewPasswordSecondInputText.setText(password)
        }
    }

    /**
     * Stores the values captured at the last click, not the current field text.
     */
    override fun onSaveInstanceState(outState: Bundle) {

        outState.putString("number", phoneNumber)
        outState.putString("pass", password)
        outState.putString("code", smsCode)

        super.onSaveInstanceState(outState)
    }

}
