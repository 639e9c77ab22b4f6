/*
 * Handles the two buttons of the OTP request sheet, with actionId picking the action. Id 0
 * validates the typed phone number, shows a non-cancelable alert on bad input or otherwise asks
 * the view model for an OTP; any other id opens the new-user screen.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.login.RequestOTPBottomSheetFragment
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.hideSoftKeyboard

class RequestOtpClickListener(private val fragment: RequestOTPBottomSheetFragment, private val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                // A null field text becomes an empty string, which the blank check then rejects.
                val phoneNumber = fragment.binding.forgotPassInputText.text?.toString() ?: "";
                fragment.phoneNumber = phoneNumber
                // isBlank also rejects input made only of whitespace.
                if (phoneNumber.isBlank()) {
                    fragment.alertDialog = AlertDialog.Builder(fragment.requireContext())
                        .setMessage(R.string.field_phone_number_required_error)
                        .setCancelable(false)
                        .setPositiveButton(
                            "OK", DialogDismissActions.okClickListener
                        ).create();
                    fragment.alertDialog?.show();
                } else if (!phoneNumber.startsWith("00")) {
                    fragment.alertDialog = AlertDialog.Builder(fragment.requireContext())
                        .setMessage(fragment.getString(R.string.username_error))
                        .setCancelable(false)
                        .setPositiveButton(
                            "OK", DialogButtonActions.okClickListener
                        ).create();
                    fragment.alertDialog?.show();
                } else {
                    // phoneNumber was just set from a non-null string, so the !! does not throw;
                    // the keyboard is hidden only after the request is made.
                    fragment.viewModel.requestOtpFor(fragment.phoneNumber!!);
                    fragment.hideSoftKeyboard();
                }
            }
            else -> {
                Navigation.navigateToNewUserActivity(fragment.requireActivity());
            }
        }
    }
}
