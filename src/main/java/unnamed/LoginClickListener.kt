/*
 * Handles two login-screen clicks selected by an action code. Code 0 saves the remember-me choice
 * and copies the username and password into the activity. It then starts a login through the view
 * model when both are non-blank, or shows an error otherwise. Any other code shows an info dialog
 * with NoOpAction, and each dialog is stored in the activity.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.R
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.login.LoginActivity
import com.zenvelio.iptv.shared.utils.isValidContext

class LoginClickListener(private val activity: LoginActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.prefs.rememberMe = activity.binding.loginRememberMeCheckBox.isChecked
                // The remember-me preference is saved before this check, so it is stored even when
                // the activity is not valid and no login happens.
                if (activity.isValidContext()) {
                    activity.password = activity.binding.loginPasswordText.text.toString()
                    activity.username = activity.binding.loginUsernameText.text.toString()

                    // Trimming every char <= ' ' strips spaces and control characters, so input
                    // such as "  " counts as empty and leads to the error dialog.
                    if (activity.username.trim { it <= ' ' }.isNotEmpty() &&
                        activity.password.trim { it <= ' ' }.isNotEmpty()
                    ) {
                        // Hide form until login is complete
                        activity.binding.loginContainer.visibility = View.GONE

                        activity.binding.loginLoadingScreen.apply {
                            visibility = View.VISIBLE
                            setLoadingText(R.string.loading_auth_text)
                        }

                        activity.loginViewModel.attemptLoginFor(activity.username, activity.password)
                    } else {
                        activity.dialog = DialogManager.showError(
                            activity,
                            activity.getString(R.string.error_required_username_and_password)
                        )
                    }
                }
            }

            else -> {
                activity.dialog = DialogManager.showInfo(
                    activity,
                    activity.getString(R.string.register_klik_tv_message),
                    NoOpAction
                )
            }
        }
    }
}
