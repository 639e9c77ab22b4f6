/*
 * Turns the result of a billing activation or deactivation request, delivered as an observed
 * value, into feedback shown on a BillingPackageActivity. onChanged casts the value to a
 * DataResource and, depending on mode, shows the error's message, a generic unknown-error text or,
 * for a success, a reaction chosen by the response's messageCode. Some codes go through
 * activity.showDialog. Others build a non-cancelable AlertDialog whose OK button gets a
 * DialogDismissListener or a BillingDialogClickListener2 with a numeric id, and store that dialog
 * in activity.dialog. The observer reads activity state such as binding, partnerName and
 * selectedPackage when each value arrives, not when it is constructed.
 */
package unnamed

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.front.login.billing.choose_package.BillingPackageActivity

/**
 * Reacts to a [DataResource] change accordingly to [mode]:
 * - 0 -> callback for changes in Activation
 * - any other value -> callback for changes in Deactivation
 */
class BillingResultObserver(val activity: BillingPackageActivity, val mode: Int) : Observer<Any?> {

    /**
     * The value is cast to DataResource without a check in both branches, so a null or any other
     * type makes the cast throw before anything is shown. Every handled outcome ends by hiding the
     * loading indicator. Two cases leave it visible: a DataResource subtype other than Error,
     * UnknownError or Success, and a Success that arrives after the activity is no longer alive.
     */
    override fun onChanged(billingResource: Any?) {
        // Left unassigned on purpose: only the message codes that build their own AlertDialog
        // write to it, and each of those immediately hands it to activity.dialog.
        var dialog: AlertDialog?

        when (mode) {
            // Activation results. The same code can map to a different listener class or id than
            // in the deactivation branch. For example, 54 uses BillingDialogClickListener2 with 7
            // here but DialogDismissListener with 7 there, so the two branches are not
            // interchangeable.
            0 -> {
                // Only Error, UnknownError and Success react; the else branch below silently
                // ignores any other state, including one that would otherwise stop the loading
                // indicator.
                when (val resource = billingResource as DataResource<*, *>) {
                    is DataResource.Error<*> -> {
                        // The body is cast as nullable, so an Error without a ResourceError body
                        // reaches showDialog with a null message instead of failing here.
                        val error = resource.body as ResourceError?
                        activity.showDialog(error?.message)
                        activity.binding.loadingIndicator.hide()
                    }

                    is DataResource.UnknownError -> {
                        // UnknownError carries no usable body, so a fixed localized string
                        // replaces the server message.
                        activity.showDialog(activity.getString(R.string.unknown_error))
                        activity.binding.loadingIndicator.hide()
                    }

                    is DataResource.Success<*> -> {
                        // Only the success path checks whether the activity is alive, because it
                        // may build and show new AlertDialogs tied to that activity. The early
                        // return also skips the loading indicator hide at the end of this branch.
                        if (!activity.isAlive(activity)) return
                        // An unchecked cast: a Success whose body is not a BillingServiceResponse
                        // throws here rather than falling through to the unknown-code path.
                        val body = resource.body as BillingServiceResponse

                        // Message codes returned by the billing service for an activation request
                        when (body.messageCode) {
                            // Codes that only need a message go through activity.showDialog; they
                            // do not touch activity.dialog or attach a click listener.
                            36 -> {
                                activity.showDialog(activity.getString(R.string.billing_service_error_msg))
                            }

                            // Code 37 is handled only for activation; in the deactivation branch
                            // it matches no case and produces no message, although the indicator
                            // is still hidden.
                            37 -> {
                                activity.showDialog(activity.getString(R.string.billing_service_not_available_msg))
                            }

                            // Two codes share one text, filled in with the partner name by
                            // String.format. For example, both 38 and 53 produce the same dialog
                            // for the same partnerName.
                            38, 53 -> {
                                activity.showDialog(
                                    java.lang.String.format(
                                        activity.getString(R.string.package_msisdn_not_found_msg),
                                        activity.partnerName
                                    )
                                )
                            }

                            // Codes 39 and 52 exist only in the activation branch; in deactivation
                            // they produce no dialog.
                            39, 52 -> {
                                activity.showDialog(activity.getString(R.string.billing_not_enough_credit_msg))
                            }

                            40 -> {
                                activity.showDialog(activity.getString(R.string.unknown_error))
                            }

                            41 -> {
                                activity.showDialog(activity.getString(R.string.billing_transaction_not_found))
                            }

                            // The deactivation-time message is reused for activation as well, so
                            // the text is the same whichever mode received code 42.
                            42 -> {
                                activity.showDialog(activity.getString(R.string.package_deactivation_time_fail_msg))
                            }

                            // In activation, 43 shows the payment-error text; the deactivation
                            // branch maps the same code to a different string.
                            43 -> {
                                activity.showDialog(activity.getString(R.string.billing_error_in_payment_msg))
                            }

                            // The success message is formatted with selectedPackage?.name, so a
                            // missing selected package passes null into format instead of
                            // throwing. The dialog has a title and cannot be dismissed by back or
                            // outside touch, so the OK listener is the only way to leave it.
                            44 -> {
                                // Shows a dialog informing the user for the package's activation
                                dialog = AlertDialog.Builder(activity).setTitle(activity.getString(R.string.info_text))
                                    .setMessage(
                                        activity.getString(R.string.billing_activation_success_msg)
                                            .format(activity.selectedPackage?.name)
                                    )
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        activity.getText(R.string.ok_text),
                                        DialogDismissListener(activity, 3)
                                    )
                                    .create()
                                dialog.dismiss()
                                // Showing requires the activity to be alive, which the isAlive
                                // check at the start of this Success branch tested.
                                dialog.show()
                                // The shown dialog is kept on the activity, replacing any earlier
                                // reference there, so the activity can reach the current dialog
                                // after this method returns.
                                activity.dialog = dialog
                            }

                            // Unlike the simple showDialog codes, this dialog's OK button runs
                            // BillingDialogClickListener2 with id 7, so the follow-up action is
                            // decided by that listener, not here.
                            54 -> {
                                // Shows a dialog informing the user about the problem
                                dialog = AlertDialog.Builder(activity).setMessage(
                                    activity.getString(R.string.mobile_number_traffic_suspended_text)
                                        .format(activity.partnerName)
                                )
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        activity.getText(R.string.ok_text),
                                        BillingDialogClickListener2(activity, 7)
                                    )
                                    .create()
                                dialog.dismiss()
                                dialog.show()
                                activity.dialog = dialog
                            }

                            55 -> {
                                // Same pattern as 54 but for a payment suspension. The listener is
                                // DialogDismissListener with id 4, while the deactivation branch
                                // uses BillingDialogClickListener2 for this code.
                                dialog = AlertDialog.Builder(activity).setMessage(
                                    activity.getString(R.string.mobile_number_playment_suspended_text)
                                        .format(activity.partnerName)
                                ).setCancelable(false).setPositiveButton(
                                    activity.getText(R.string.ok_text),
                                    DialogDismissListener(activity, 4)
                                )
                                    .create()
                                dialog.dismiss()
                                dialog.show()
                                activity.dialog = dialog
                            }

                            // Id 8 is passed to BillingDialogClickListener2 here; deactivation
                            // passes 8 to DialogDismissListener for the same code, so an id alone
                            // does not identify the action without its class.
                            56 -> {
                                // Shows a dialog informing the user that he has the package activated
                                dialog =
                                    AlertDialog.Builder(activity)
                                        .setMessage(activity.getString(R.string.billing_package_active_msg))
                                        .setCancelable(false).setPositiveButton(
                                            activity.getText(R.string.ok_text),
                                            BillingDialogClickListener2(activity, 8)
                                        )
                                        .create()
                                dialog.dismiss()
                                dialog.show()
                                activity.dialog = dialog
                            }

                            // The partner name fills the message so the user sees which network
                            // provider the OTP check expected.
                            57 -> {
                                // Shows a dialog informing the user about the problem
                                dialog = AlertDialog.Builder(activity).setMessage(
                                    activity.getString(R.string.otp_incorrect_network_provider_msg).format(
                                        activity.partnerName
                                    )
                                ).setCancelable(false).setPositiveButton(
                                    activity.getText(R.string.ok_text),
                                    DialogDismissListener(activity, 5)
                                ).create()
                                dialog.dismiss()
                                dialog.show()
                                activity.dialog = dialog
                            }

                            // This text has no placeholders, so no format call is needed, unlike
                            // the neighbouring codes.
                            58 -> {
                                // Shows a dialog informing the user that the OTP provided is incorrect
                                dialog = AlertDialog.Builder(activity).setMessage(
                                    activity.getString(R.string.incorrect_otp)
                                ).setCancelable(false).setPositiveButton(
                                    activity.getText(R.string.ok_text),
                                    BillingDialogClickListener2(activity, 9)
                                ).create()
                                dialog.dismiss()
                                dialog.show()
                                activity.dialog = dialog
                            }
                        }

                        // Runs after any messageCode, including codes matched by no case. An
                        // unknown code therefore stops the loading indicator without showing
                        // anything.
                        activity.binding.loadingIndicator.hide()
                    }
                    else -> {}
                }
            }

            else -> {
                // Deactivation branch, used for every mode other than 0. Error and UnknownError
                // are handled exactly as in activation; only the success codes and their listeners
                // differ.
                when (val resource = billingResource as DataResource<*, *>) {
                    is DataResource.Error<*> -> {
                        // Same nullable cast as in activation: a missing ResourceError passes a
                        // null message to showDialog.
                        val error = resource.body as ResourceError?
                        activity.showDialog(error?.message)
                        activity.binding.loadingIndicator.hide()
                    }

                    is DataResource.UnknownError -> {
                        activity.showDialog(activity.getString(R.string.unknown_error))
                        activity.binding.loadingIndicator.hide()
                    }

                    is DataResource.Success<*> -> {
                        // Same guard as in activation: a result for a finished activity is
                        // dropped, and the loading indicator is not hidden.
                        if (!activity.isAlive(activity)) return
                        // Same unchecked cast to BillingServiceResponse as in activation; another
                        // body type throws here.
                        val body = resource.body as BillingServiceResponse

                        // Message codes returned by the billing service for a deactivation request
                        when (body.messageCode) {

                            // Codes 37, 39, 44 and 52 have no case in this branch, so they fall
                            // through to the indicator hide with no message.
                            36 -> {
                                activity.showDialog(activity.getString(R.string.billing_service_error_msg))
                            }

                            // Same partner-name message as in activation for 38 and 53.
                            38, 53 -> {
                                activity.showDialog(
                                    java.lang.String.format(
                                        activity.getString(R.string.package_msisdn_not_found_msg),
                                        activity.partnerName
                                    )
                                )
                            }

                            40 -> {
                                activity.showDialog(activity.getString(R.string.unknown_error))
                            }

                            41 -> {
                                activity.showDialog(activity.getString(R.string.billing_transaction_not_found))
                            }

                            42 -> {
                                activity.showDialog(activity.getString(R.string.package_deactivation_time_fail_msg))
                            }

                            // Here code 43 shows the error_dialog_title string as the whole
                            // message, not the payment-error text used for activation.
                            43 -> {
                                activity.showDialog(activity.getString(R.string.error_dialog_title))
                            }

                            // Formatted with partnerName, like 38 and 53; codes 45 to 51 are
                            // matched only in the deactivation branch.
                            45 -> {
                                activity.showDialog(
                                    java.lang.String.format(
                                        activity.getString(R.string.package_error_number_not_supported_msg),
                                        activity.partnerName
                                    )
                                )
                            }

                            46 -> {
                                activity.showDialog(activity.getString(R.string.billing_number_not_prepaid_msg))
                            }

                            // Counterpart of activation code 44: titled, non-cancelable, formatted
                            // with selectedPackage?.name, and closed through DialogDismissListener
                            // with id 6.
                            47 -> {
                                // Shows a dialog informing the user for the package's deactivation
                                dialog = AlertDialog.Builder(activity).setTitle(activity.getString(R.string.info_text))
                                    .setMessage(
                                        activity.getString(R.string.billing_deactivation_success_msg)
                                            .format(activity.selectedPackage?.name)
                                    )
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        activity.getText(R.string.ok_text),
                                        DialogDismissListener(activity, 6)
                                    )
                                    .create()
                                dialog.dismiss()
                                dialog.show()
                                activity.dialog = dialog
                            }

                            48 -> {
                                // Titled with the error heading and closed through
                                // BillingDialogClickListener2 with id 10. Code 49 has no case, so
                                // it falls through to the indicator hide with no message.
                                dialog = AlertDialog.Builder(activity).setTitle(activity.getString(R.string.error_dialog_title))
                                    .setMessage(activity.getString(R.string.billing_subscription_not_active_msg))
                                    .setCancelable(false).setPositiveButton(
                                        activity.getText(R.string.ok_text),
                                        BillingDialogClickListener2(activity, 10)
                                    )
                                    .create()
                                dialog.dismiss()
                                dialog.show()
                                activity.dialog = dialog
                            }

                            // Codes 50 and 51 use plain showDialog, so they replace no stored
                            // dialog and attach no follow-up listener.
                            50 -> {
                                activity.showDialog(activity.getString(R.string.billing_subscription_active_for_package_msg))
                            }

                            51 -> {
                                activity.showDialog(activity.getString(R.string.billing_subscription_active_for_package_by_month_msg))
                            }

                            // Mirrors activation 54 but closes through DialogDismissListener with
                            // id 7 instead of BillingDialogClickListener2.
                            54 -> {
                                // Shows a dialog informing the user about the problem
                                dialog = AlertDialog.Builder(activity).setMessage(
                                    activity.getString(R.string.mobile_number_traffic_suspended_text)
                                        .format(activity.partnerName)
                                )
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        activity.getText(R.string.ok_text),
                                        DialogDismissListener(activity, 7)
                                    )
                                    .create()
                                dialog.dismiss()
                                dialog.show()
                                activity.dialog = dialog
                            }

                            55 -> {
                                // The suspension message is formatted with partnerName; the OK
                                // button goes to BillingDialogClickListener2 with id 11, the
                                // reverse of the activation branch's listener choice for 55.
                                dialog = AlertDialog.Builder(activity).setMessage(
                                    activity.getString(R.string.mobile_number_playment_suspended_text)
                                        .format(activity.partnerName)
                                ).setCancelable(false).setPositiveButton(
                                    activity.getText(R.string.ok_text),
                                    BillingDialogClickListener2(activity, 11)
                                )
                                    .create()
                                dialog.dismiss()
                                dialog.show()
                                activity.dialog = dialog
                            }

                            // Same text as activation 56 but closed through DialogDismissListener
                            // with id 8.
                            56 -> {
                                // Shows a dialog informing the user that he has the package activated
                                dialog =
                                    AlertDialog.Builder(activity)
                                        .setMessage(activity.getString(R.string.billing_package_active_msg))
                                        .setCancelable(false).setPositiveButton(
                                            activity.getText(R.string.ok_text),
                                            DialogDismissListener(activity, 8)
                                        )
                                        .create()
                                dialog.dismiss()
                                dialog.show()
                                activity.dialog = dialog
                            }

                            // Same partner-name message as activation 57, but
                            // BillingDialogClickListener2 with id 12 handles OK.
                            57 -> {
                                // Shows a dialog informing the user about the problem
                                dialog = AlertDialog.Builder(activity).setMessage(
                                    activity.getString(R.string.otp_incorrect_network_provider_msg).format(
                                        activity.partnerName
                                    )
                                ).setCancelable(false).setPositiveButton(
                                    activity.getText(R.string.ok_text),
                                    BillingDialogClickListener2(activity, 12)
                                ).create()
                                dialog.dismiss()
                                dialog.show()
                                activity.dialog = dialog
                            }

                            // Same incorrect-OTP text as activation, closed through
                            // DialogDismissListener with id 9.
                            58 -> {
                                // Shows a dialog informing the user that the OTP provided is incorrect
                                dialog = AlertDialog.Builder(activity).setMessage(
                                    activity.getString(R.string.incorrect_otp)
                                ).setCancelable(false).setPositiveButton(
                                    activity.getText(R.string.ok_text),
                                    DialogDismissListener(activity, 9)
                                ).create()
                                dialog.dismiss()
                                dialog.show()
                                activity.dialog = dialog
                            }

                            // Code 59 appears only in the deactivation branch and is the only case
                            // that makes the dialog message interactive.
                            59 -> {
                                // The message may contain links, so they are made clickable
                                val message = SpannableString.valueOf(activity.getString(R.string.billing_request_denied))
                                // Linkify adds URL spans to the SpannableString itself, so the
                                // spans travel with the message text into the dialog.
                                Linkify.addLinks(message, Linkify.ALL)
                                // The spanned message is passed in directly rather than as a plain
                                // string, so the link spans survive into the dialog's message
                                // view.
                                dialog = AlertDialog.Builder(activity).setMessage(message)
                                    .setCancelable(false).setPositiveButton(
                                        activity.getText(R.string.ok_text),
                                        BillingDialogClickListener2(activity, 13)
                                    ).create()
                                dialog.dismiss()
                                dialog.show()
                                // The message view is looked up after show(), when the dialog's
                                // content has been installed. If the lookup returns null, the
                                // dialog still appears but its links cannot be tapped.
                                val view = dialog.findViewById<TextView>(android.R.id.message)
                                if (view != null) {
                                    view.autoLinkMask = -1
                                    // Without LinkMovementMethod the TextView draws the link spans
                                    // but ignores taps on them; this makes the links Linkify added
                                    // clickable.
                                    view.movementMethod = LinkMovementMethod.getInstance()
                                }
                                // Stored only after the link setup, but it is the same shown
                                // dialog as in the other cases.
                                activity.dialog = dialog
                            }
                        }

                        // Like the activation branch, this runs after any code, matched or not, so
                        // the loading indicator stops even when no dialog appears.
                        activity.binding.loadingIndicator.hide()
                    }
                    else -> {}
                }
            }
        }
    }
}
