/*
 * Turns DataResource updates into UI on a BillingPackageActivity, and actionId picks one of two
 * handlers. Id 0 handles the package list: on success it hides mtsLoader and either fills the
 * adapter or reports an empty list, and on errors it shows a dialog. Any other id handles a
 * BillingServiceResponse, mapping its messageCode to a dialog and hiding loadingIndicator. Dialogs
 * built here by hand are stored in activity.dialog. Loading states are ignored, so the loaders
 * stay as they are until a final state arrives.
 */
package unnamed

import android.text.SpannableString
import android.text.util.Linkify
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.front.login.billing.choose_package.BillingPackageActivity

/**
 * Observes Any? so one class can serve both kinds of payload; each branch gets the real body type
 * back by casting.
 */
class BillingPackageObserver(private val activity: BillingPackageActivity, private val actionId: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Only 0 selects the package-list handler; every other actionId goes to the
        // billing-response handler below.
        when (actionId) {
            0 -> {
                when (value) {
                    is DataResource.Success<*> -> {
                        // For id 0 the success body is read as the list of packages to show.
                        val body = value.body as List<PaymentPackagesResponseItem>;
                        activity.binding.mtsLoader.visibility = View.GONE;
                        // The loader is hidden before the empty check, so it goes away in both
                        // outcomes; an empty list shows the not-available message instead of a
                        // blank list.
                        if (body.isEmpty()) {
                            activity.showDialog(activity.getString(R.string.package_not_available_msg));
                        } else {
                            // With a null adapter this call does nothing, so the received list is
                            // not shown.
                            activity.adapter?.update(body);
                        }
                    }
                    is DataResource.Error<*> -> {
                        // The error body is read as a nullable ResourceError; when it is absent,
                        // null is passed as the dialog message.
                        activity.showDialog((value.body as ResourceError?)?.message)
                        activity.binding.mtsLoader.visibility = View.GONE
                    }
                    is DataResource.UnknownError -> {
                        activity.showDialog(activity.getString(R.string.unknown_error))
                        activity.binding.mtsLoader.visibility = View.GONE
                    }
                    is DataResource.Loading -> {
                    }
                }
            }
            else -> when (value) {
                is DataResource.Success<*> -> {
                    // For ids other than 0 the success body is a BillingServiceResponse, and its
                    // messageCode chooses the reaction below.
                    val body = value.body as BillingServiceResponse
                    // When isAlive reports false the response is dropped entirely, including the
                    // indicator hide, so loadingIndicator is left as it is.
                    if (activity.isAlive(activity)) {
                        // Each listed code maps to its own string resource, and every branch,
                        // including the fallback, ends by hiding loadingIndicator. For example,
                        // code 41 shows billing_transaction_not_found, while an unlisted code only
                        // hides the indicator and shows no dialog.
                        when (body.messageCode) {
                            36 -> {
                                activity.showDialog(activity.getString(R.string.billing_service_error_msg))
                                activity.binding.loadingIndicator.hide()
                            }
                            38 -> {
                                // The partner name is put into the message with String.format;
                                // codes 38 and 53 produce this same message.
                                val partnerName = activity.getString(R.string.package_msisdn_not_found_msg).format(activity.partnerName);
                                activity.showDialog(partnerName);
                                activity.binding.loadingIndicator.hide()
                            }
                            40 -> {
                                activity.showDialog(activity.getString(R.string.unknown_error))
                                activity.binding.loadingIndicator.hide()
                            }
                            41 -> {
                                activity.showDialog(activity.getString(R.string.billing_transaction_not_found))
                                activity.binding.loadingIndicator.hide()
                            }
                            42 -> {
                                activity.showDialog(activity.getString(R.string.package_deactivation_time_fail_msg))
                                activity.binding.loadingIndicator.hide()
                            }
                            43 -> {
                                // Code 43 uses the error_dialog_title string as the whole dialog
                                // message.
                                activity.showDialog(activity.getString(R.string.error_dialog_title))
                                activity.binding.loadingIndicator.hide()
                            }
                            45 -> {
                                val partnerName = activity.getString(R.string.package_error_number_not_supported_msg).format(activity.partnerName);
                                activity.showDialog(partnerName)
                                activity.binding.loadingIndicator.hide()
                            }
                            47 -> {
                                // Codes 47 and 54 to 59 build their own non-cancelable AlertDialog
                                // instead of calling showDialog, so each one can attach its own OK
                                // listener.
                                val builder = AlertDialog.Builder(activity).setTitle(activity.getString(R.string.info_text));
                                // The selected package's name fills the message; a null
                                // selectedPackage passes null into the format.
                                val format =
                                    activity.getString(R.string.billing_deactivation_success_msg)
                                        .format(
                                            activity.selectedPackage?.name
                                        )
                                // Because the dialog cannot be cancelled, it closes only through
                                // OK. Its BillingDialogClickListener2 gets id 3; across the codes
                                // this listener is built with ids 3 to 6 and DialogDismissListener
                                // with ids 0 to 2.
                                val create = builder.setMessage(format).setCancelable(false)
                                    .setPositiveButton(
                                        activity.getText(R.string.ok_text),
                                        BillingDialogClickListener2(activity, 3)
                                    ).create()
                                create.dismiss();
                                create.show();
                                // Storing the dialog on the activity replaces any earlier
                                // reference, so the activity holds the dialog most recently shown.
                                activity.dialog = create;
                                activity.binding.loadingIndicator.hide()
                            }
                            53 -> {
                                val partnerName = activity.getString(R.string.package_msisdn_not_found_msg).format(activity.partnerName);
                                activity.showDialog(partnerName);
                                activity.binding.loadingIndicator.hide()
                            }
                            54 -> {
                                // Unlike code 47, this dialog has no title; the partner name is
                                // formatted into the traffic-suspended text.
                                val builder = AlertDialog.Builder(activity);
                                val format =
                                    activity.getString(R.string.mobile_number_traffic_suspended_text)
                                        .format(
                                            activity.partnerName
                                        )
                                val create = builder.setMessage(format).setCancelable(false)
                                    .setPositiveButton(
                                        activity.getText(R.string.ok_text),
                                        DialogDismissListener(activity, 0)
                                    ).create()
                                create.dismiss();
                                create.show();
                                activity.dialog = create;
                                activity.binding.loadingIndicator.hide()
                            }
                            55 -> {
                                val builder = AlertDialog.Builder(activity);
                                val format =
                                    activity.getString(R.string.mobile_number_playment_suspended_text)
                                        .format(
                                            activity.partnerName
                                        )
                                val create = builder.setMessage(format).setCancelable(false)
                                    .setPositiveButton(
                                        activity.getText(R.string.ok_text),
                                        BillingDialogClickListener2(activity, 4)
                                    ).create()
                                create.dismiss();
                                create.show();
                                activity.dialog = create;
                                activity.binding.loadingIndicator.hide()
                            }
                            // The package-active message needs no formatting, so it is set
                            // directly on the builder.
                            56 -> {
                                val builder = AlertDialog.Builder(activity).setMessage(
                                    activity.getString(
                                        R.string.billing_package_active_msg
                                    )
                                ).setCancelable(false);
                                val text = activity.getText(R.string.ok_text);
                                val create = builder.setPositiveButton(text, DialogDismissListener(activity, 1)).create()
                                create.dismiss();
                                create.show();
                                activity.dialog = create;
                                activity.binding.loadingIndicator.hide()
                            }
                            57 -> {
                                val builder = AlertDialog.Builder(activity);
                                val format =
                                    activity.getString(R.string.otp_incorrect_network_provider_msg)
                                        .format(
                                            activity.partnerName
                                        )
                                val create = builder.setMessage(format).setCancelable(
                                    false
                                ).setPositiveButton(
                                    activity.getText(R.string.ok_text),
                                    BillingDialogClickListener2(activity, 5)
                                ).create()
                                create.dismiss();
                                create.show();
                                activity.dialog = create;
                                activity.binding.loadingIndicator.hide()
                            }
                            58 -> {
                                val builder = AlertDialog.Builder(activity).setMessage(
                                    activity.getString(R.string.incorrect_otp)
                                ).setCancelable(false);
                                val text2 = activity.getText(R.string.ok_text);
                                val create = builder.setPositiveButton(text2, DialogDismissListener(activity, 2)).create()
                                create.dismiss();
                                create.show();
                                activity.dialog = create;
                                activity.binding.loadingIndicator.hide()
                            }
                            59 -> {
                                // The denial text is wrapped in a SpannableString so Linkify can
                                // add link spans for the patterns Linkify.ALL covers before the
                                // text becomes the dialog message.
                                val spannableString =
                                    SpannableString.valueOf(activity.getString(R.string.billing_request_denied))
                                Linkify.addLinks(spannableString, Linkify.ALL)
                                val create =
                                    AlertDialog.Builder(activity).setMessage(spannableString)
                                        .setCancelable(false).setPositiveButton(
                                            activity.getText(R.string.ok_text),
                                            BillingDialogClickListener2(activity, 6)
                                        ).create()
                                create.dismiss();
                                create.show();
                                activity.dialog = create;
                                activity.binding.loadingIndicator.hide()
                            }
                            else -> {
                                // An unrecognised code shows nothing and only stops the indicator.
                                activity.binding.loadingIndicator.hide()
                            }
                        }
                    }
                }
                is DataResource.Error<*> -> {
                    // Error and UnknownError here match the id 0 handler, but they hide
                    // loadingIndicator instead of mtsLoader.
                    activity.showDialog((value.body as ResourceError?)?.message)
                    activity.binding.loadingIndicator.hide()
                }
                is DataResource.UnknownError -> {
                    activity.showDialog(activity.getString(R.string.unknown_error))
                    activity.binding.loadingIndicator.hide()
                }
                is DataResource.Loading -> {
                }
            }
        }
    }
}
