package unnamed

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.front.newuser.NewUserActivity
import com.zenvelio.iptv.shared.utils.Text

class NewUserClickListener(val empty: NewUserActivity, val empty2: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Selector 0 checks the form and asks to confirm the number; any other selector opens the
        // country spinner.
        when (empty2) {
            0 -> {
                // Missing or empty phone text stops here with a required-field alert.
                if (empty.binding.newUserPhoneNumberInputText.text?.toString().isNullOrEmpty()) {
                    empty.alertDialog = AlertDialog.Builder(empty)
                        .setMessage(R.string.field_phone_number_required_error)
                        .setCancelable(false)
                        .setPositiveButton("OK", DialogDismissActions.okListener)
                        .create()
                    empty.alertDialog?.show()
                } else {
                    // The terms box must be ticked before the number can be confirmed.
                    if (!empty.binding.newUserAgreeTermsOfService.isChecked) {
                        empty.alertDialog = AlertDialog.Builder(empty)
                            .setMessage(R.string.tc_pp_error_message)
                            .setCancelable(false)
                            .setPositiveButton("OK", DialogButtonActions.okListener)
                            .create()
                        empty.alertDialog?.show()
                    } else {
                        // If the selected item is not a Country, a null imsi is passed to join.
                        val imsi =
                            (empty.binding.newUserCountryChoiceSpinner.selectedItem as? Country)?.imsi
                        val phone = StringHelper.concat(
                            imsi,
                            empty.binding.newUserPhoneNumberInputText.text?.toString()
                                ?: Text.EMPTY
                        )
                        val msisdn = empty.getFullPhoneNumber()
                        // The dialog shows the joined number with a 00 prefix, but the confirm
                        // button receives getFullPhoneNumber instead.
                        val message =
                            String.format(
                                empty.getString(R.string.number_confirm),
                                StringHelper.concat("00", phone)
                            )
                        empty.alertDialog =
                            AlertDialog.Builder(empty).setMessage(message).setCancelable(false)
                                .setNegativeButton(
                                    empty.getString(R.string.edit_action),
                                    NewUserDialogClickListener(empty, 0)
                                ).setPositiveButton(
                                    empty.getString(R.string.confirm_action),
                                    NewUserConfirmClickListener(empty, msisdn, 2)
                                )
                                .create()
                        empty.alertDialog?.show()
                        // Runs after show, when the message view exists; before show the lookup
                        // could return null and skip centering.
                        empty.alertDialog?.findViewById<TextView>(android.R.id.message)
                            ?.gravity = Gravity.CENTER

                    }
                }
            }

            else -> empty.binding.newUserCountryChoiceSpinner.performClick()

        }
    }
}
