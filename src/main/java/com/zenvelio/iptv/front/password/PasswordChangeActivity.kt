/*
 * Lets the user enter an SMS code and a new password twice for the phone number passed in the
 * launching intent. Button clicks and the results of both view models go to outside listener and
 * observer objects that are given this activity. The input lives in the binding's text fields and
 * is mirrored in four strings. onSaveInstanceState writes them under four keys, and both onCreate
 * and onRestoreInstanceState read those keys back, so a recreated screen keeps what was typed.
 */
package com.zenvelio.iptv.front.password

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.data.viewmodels.user.PasswordChangeViewModel
import com.zenvelio.iptv.databinding.ActivityPasswordChangeBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityResourceObserver
import unnamed.ClickActionListener2
import unnamed.ResourceObserver

class PasswordChangeActivity : AppBaseActivity() {

    companion object

    /**
     * Both view models are resolved lazily by the Koin delegate, so nothing is created until
     * onCreate first reads them.
     */
    internal val viewModel: PasswordChangeViewModel by viewModel()
    internal val loginViewModel: LoginViewModel by viewModel()
    internal lateinit var binding: ActivityPasswordChangeBinding

    /**
     * Held only so onPause can dismiss it and drop the reference.
     */
    internal var alertDialog: AlertDialog? = null

    /**
     * username and password start as empty strings, while confirmPassword and smsCode start as
     * null until state is restored.
     */
    internal var username: String? = ""
    internal var password: String? = ""
    internal var confirmPassword: String? = null
    internal var smsCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityPasswordChangeBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        title = getString(R.string.change_password)


        // This runs before the saved-state block, so on recreation the value stored under "number"
        // replaces the extra. A missing extra leaves username as the empty string.
        intent?.extras?.getString("phone_number")?.let {
            username = it
        }

        // Puts the saved code and passwords back into the fields so a recreated screen keeps its
        // input. The keys must match those written in onSaveInstanceState.
        savedInstanceState?.let {

            username = it.getString("number", "")
            password = it.getString("pass", "")
            confirmPassword = it.getString("confirm", "")
            smsCode = it.getString("code", "")

            binding.passChangeInputSmsCodeText.setText(smsCode)
            binding.passChangeInputNewPasswordFirstInputText.setText(password)
            binding.passChangeInputNewPasswordSecondInputText.setText(confirmPassword)
        }

        // The listener and both observers get this activity, which gives them access to its
        // internal fields and hideLoading.
        binding.passChangeButton.setOnClickListener(ClickActionListener2(this, 13))

        viewModel.data.observe(this, ActivityResourceObserver(this, 9))

        loginViewModel.data.observe(this, ResourceObserver(this, 14))
    }

    override fun onPause() {
        super.onPause()
        // Dismissed before the reference is cleared, so a dialog shown earlier does not stay up
        // after the screen leaves the foreground.
        alertDialog?.dismiss()
        alertDialog = null
    }

    fun hideLoading() {
        binding.loadingIndicator.hide()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onStart and repeats the restore from onCreate, so the fields end up with
        // the saved text even if something changed them in between.
        savedInstanceState.let {

            username = it.getString("number", "")
            password = it.getString("pass", "")
            confirmPassword = it.getString("confirm", "")
            smsCode = it.getString("code", "")

            binding.passChangeInputSmsCodeText.setText(smsCode)
            binding.passChangeInputNewPasswordFirstInputText.setText(password)
            binding.passChangeInputNewPasswordSecondInputText.setText(confirmPassword)
        }
    }

    /**
     * Stores the number and what the fields hold now, typed since the last click or not.
     */
    override fun onSaveInstanceState(outState: Bundle) {

        // username is saved from the field rather than a view, since no input holds the number. A
        // null stored here is read back as the empty-string default.
        outState.putString("number", username)
        outState.putString("pass", binding.passChangeInputNewPasswordFirstInputText.text?.toString())
        outState.putString("confirm", binding.passChangeInputNewPasswordSecondInputText.text?.toString())
        outState.putString("code", binding.passChangeInputSmsCodeText.text?.toString())

        super.onSaveInstanceState(outState)
    }

}
