/*
 * Handles clicks on NewUserActivity. Kind 0 validates the phone form and then asks the user to
 * confirm the number in a dialog, and any other kind opens the country spinner. Each dialog is
 * stored in activity.alertDialog before it is shown, so it replaces any earlier reference.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.front.newuser.NewUserActivity
import com.zenvelio.iptv.shared.utils.Text

class NewUserClickListener(val activity: NewUserActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // An empty or null phone field stops here with a required-field error. The terms
                // checkbox is only looked at once this check passes.
                if (activity.binding.newUserPhoneNumberInputText.text?.toString().isNullOrEmpty()) {
                    activity.alertDialog = AlertDialog.Builder(activity)
                        .setMessage(R.string.field_phone_number_required_error)
                        .setCancelable(false)
                        .setPositiveButton("OK", DialogDismissActions.okListener)
                        .create()
                    activity.alertDialog?.show()
                } else {
                    // If the terms are not accepted, a separate error dialog appears. It cannot be
                    // cancelled, so only its OK button closes it.
                    if (!activity.binding.newUserAgreeTermsOfService.isChecked) {
                        activity.alertDialog = AlertDialog.Builder(activity)
                            .setMessage(R.string.tc_pp_error_message)
                            .setCancelable(false)
                            .setPositiveButton("OK", DialogButtonActions.okListener)
                            .create()
                        activity.alertDialog?.show()
                    } else {
                        // If the selected spinner item is not a Country, imsi is null and is
                        // passed on to StringHelper.concat as null.
                        val imsi =
                            (activity.binding.newUserCountryChoiceSpinner.selectedItem as? Country)?.imsi
                        val phone = StringHelper.concat(
                            imsi,
                            activity.binding.newUserPhoneNumberInputText.text?.toString()
                                ?: Text.EMPTY
                        )
                        // The number shown to the user is built from "00", imsi and the typed
                        // digits. It is separate from msisdn, which comes from getFullPhoneNumber
                        // and is the value handed to the confirm button.
                        val msisdn = activity.getFullPhoneNumber()
                        val message =
                            String.format(
                                activity.getString(R.string.number_confirm),
                                StringHelper.concat("00", phone)
                            )
                        // The edit button uses NewUserDialogClickListener with code 0. The confirm
                        // button passes msisdn to NewUserConfirmClickListener with code 2.
                        activity.alertDialog =
                            AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                                .setNegativeButton(
                                    activity.getString(R.string.edit_action),
                                    NewUserDialogClickListener(activity, 0)
                                ).setPositiveButton(
                                    activity.getString(R.string.confirm_action),
                                    NewUserConfirmClickListener(activity, msisdn, 2)
                                )
                                .create()
                        activity.alertDialog?.show()
                        // The dialog's message view exists only after show(), so the centering has
                        // to follow the show call.
                        activity.alertDialog?.findViewById<TextView>(android.R.id.message)
                            ?.gravity = Gravity.CENTER

                    }
                }
            }

            else -> activity.binding.newUserCountryChoiceSpinner.performClick()

        }
    }
}
