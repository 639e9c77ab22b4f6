/*
 * Runs the standard login screen. Sign-up clicks go to a LoginClickListener, and view model
 * results go to an ActivityResourceObserver, both given this activity and code 4. A stored
 * remember-me flag refills the form from preferences. The settings button resets the form to
 * empty, and the forgot-password text opens a centred popup. The new-user button leads to the
 * partner chooser, and from there to ExtendedLoginPartnerActivity.
 */
package com.zenvelio.iptv.front.login

import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.databinding.ActivityLoginBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Text.EMPTY
import com.zenvelio.iptv.shared.utils.postFocus
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityResourceObserver
import unnamed.LoginClickListener

class LoginActivity : AppBaseActivity() {

    internal lateinit var binding: ActivityLoginBinding

    internal val loginViewModel by viewModel<LoginViewModel>()

    internal var username = EMPTY
    internal var password = EMPTY

    private val backgroundResIds = listOf(
        R.drawable.arena_background_1,
        R.drawable.arena_background_3,
        R.drawable.arena_background_5,
        R.drawable.arena_background_6,
        R.drawable.arena_background_7,
        R.drawable.arena_background_8,
        R.drawable.arena_background_9,
        R.drawable.arena_background_10,
        R.drawable.arena_background_11
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.loginNewUserButton.isVisible = true

        binding.signupButton.setOnClickListener(LoginClickListener(this, 0))

        // Clears both the properties and the visible fields, with the cursor at position 0 of the
        // empty text. It then shows the loading logo and an unchecked remember-me box, and hides
        // the settings button and the forgot-password link.
        binding.loginSettings.setOnClickListener {
            username = EMPTY
            password = EMPTY
            with(binding.loginUsernameText){
                text = Editable.Factory.getInstance().newEditable(username)
                setSelection(0)
            }

            with(binding.loginPasswordText){
                text = Editable.Factory.getInstance().newEditable(password)
                setSelection(0)
            }

            binding.loadingLogoImage.isVisible = true
            binding.loginSettings.isVisible = false
            binding.loginRememberMeCheckBox.isVisible = true
            binding.loginRememberMeCheckBox.isChecked = false
            binding.loginForgotPassText.isVisible = false
        }

        // Sets the starting state: settings, the forgot-password link and the full image are
        // hidden, and the loading logo is shown. The settings listener above leaves settings
        // hidden as well.
        binding.loginSettings.isVisible = false
        binding.loginForgotPassText.isVisible = false
        binding.loginFullImage.isVisible = false
        binding.loadingLogoImage.isVisible = true

        loginViewModel.data.observe(this, ActivityResourceObserver(this, 4))

        binding.loginForgotPassText.setOnClickListener {
            // The inflater comes from the system service rather than from the enclosing view.
            val layoutInflater = getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Inflating with a null parent means the root's layout attributes from the XML are not
            // applied. The popup's size comes from the WRAP_CONTENT values passed to PopupWindow
            // instead.
            val popupView: View = layoutInflater
                .inflate(R.layout.popup_pass_retrieve_login, null)

            val focusable = true // lets taps outside the popup also dismiss it
            val popupWindow = PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, focusable)

            popupWindow.showAtLocation(this.currentFocus?.rootView, Gravity.CENTER, 0, 0) // at the center of screen


        }

        // Only the checkbox and the fields are filled. The username and password properties keep
        // their EMPTY values.
        if (prefs.rememberMe){
            binding.loginRememberMeCheckBox.isChecked = true
            binding.loginUsernameText.setText(prefs.username)
            binding.loginPasswordText.setText(prefs.userPassword)
        }

        //focus the login button
        binding.signupButton.postFocus()

        // The partner login screen's Back action returns to this same chooser.
        binding.loginNewUserButton.setOnClickListener {
            Navigation.navigateChoosePartnerLogin(this@LoginActivity)
        }
    }

    /**
     * Finishes without calling super. Unlike ExtendedLoginPartnerActivity, which goes back to the
     * chooser, this closes the login screen.
     */
    override fun onBackPressed() {
        finish()
    }
}
