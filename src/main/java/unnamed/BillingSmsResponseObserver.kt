/*
 * Turns the results of two billing requests into UI reactions on a BillingSmsFragment. With kind 0
 * it reads a BillingServiceResponse and picks a dialog by its messageCode. With any other kind it
 * reads an AuthResponse, stores credentials and the session id, and navigates by partner and
 * package expiry. Both branches answer DataResource.Error and UnknownError with an error dialog.
 * Dialogs are kept in fragment.dialog, and their buttons hand control back to the fragment through
 * the click listeners or the lambdas given to DialogManager. The fragment must be attached when a
 * value arrives, since requireContext and requireActivity are used.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.login.billing.BillingLoginActivity
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.cetNowTime
import java.util.Date

/**
 * Observes the billing requests of [BillingSmsFragment]: kind 0 handles the SMS code response,
 * any other kind handles the login response.
 */
class BillingSmsResponseObserver(val fragment: BillingSmsFragment, val kind: Int) : Observer<Any?> {
    /**
     * Dispatches on kind first, then on the concrete DataResource subtype; a value of any other
     * type is ignored.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                if (value is DataResource.Success<*>) {
                    // The cast throws if the success body is not a BillingServiceResponse, so kind
                    // 0 only works with that request's results.
                    val body = value.body as BillingServiceResponse
                    // Each listed code shows one dialog; unlisted codes fall into the empty else
                    // branch and only hide loading below.
                    when (body.messageCode) {
                        30 -> {
                            // Only when code 30 also has success true is the username saved and
                            // the sms_code_sent dialog shown; with success false or null, code 30
                            // only hides loading.
                            if (body.success == true) {
                                // A null username is stored as an empty string.
                                fragment.prefs.username = fragment.username ?: ""
                                val dialog =
                                    AlertDialog.Builder(fragment.requireContext())
                                        .setMessage(fragment.getString(R.string.sms_code_sent))
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            fragment.getText(R.string.ok_text),
                                            BillingSmsDialogClickListener(fragment, 5)
                                        )
                                        .create()
                                dialog.dismiss()
                                dialog.show()
                                // Each branch that builds its own dialog stores it in
                                // fragment.dialog, so the fragment can reach it later.
                                fragment.dialog = dialog
                            }
                            fragment.activity?.let {
                                if (it is BillingLoginActivity) {
                                    it.hideLoading()
                                }
                            }
                        }
                        // Codes 31, 32, 40 and 58 map straight to a fixed message through
                        // fragment.showDialog.
                        31 -> fragment.showDialog(fragment.getString(R.string.send_sms_error))
                        32 -> fragment.showDialog(fragment.getString(R.string.sms_acc_exist))
                        40 -> fragment.showDialog(fragment.getString(R.string.unknown_error))
                        45 -> {
                            // Fills the message template with fragment.username before showing it.
                            val format: String =
                                String.format(fragment.getString(R.string.otp_incorrect_network_provider_msg), fragment.username)
                            fragment.showDialog(format)
                        }
                        46 -> {
                            // Code 46 offers two buttons: cancel closes through
                            // DialogButtonActions.cancel, and the positive button calls
                            // BillingSmsClickListener with kind 0.
                            val dialog =
                                AlertDialog.Builder(fragment.requireContext())
                                    .setTitle(fragment.getString(R.string.info_text))
                                    .setMessage(fragment.getString(R.string.otp_login_choice_mts_msg))
                                    .setCancelable(false)
                                    .setNegativeButton(fragment.getText(R.string.cancel_text), DialogButtonActions.cancel)
                                    .setPositiveButton(fragment.getText(R.string.moj_mts), BillingSmsClickListener(fragment, 0))
                                    .create()
                            dialog.dismiss()
                            dialog.show()
                            fragment.dialog = dialog
                        }
                        54 -> {
                            // Codes 54, 55 and 57 build the same kind of dialog from the username
                            // through MiscUtils2. They differ only in the message and in the OK
                            // listener: BillingSmsDialogClickListener kind 0,
                            // BillingSmsClickListener kind 1, and BillingSmsClickListener kind 2.
                            val dialog =
                                fragment.requireContext().let { context ->
                                    MiscUtils2
                                        .formatMessageDialog(
                                            arrayOf<Any?>(fragment.username),
                                            1,
                                            fragment.getString(R.string.mobile_number_traffic_suspended_text),
                                            "format(format, *args)",
                                            AlertDialog.Builder(context),
                                            false
                                        )
                                        .setPositiveButton(fragment.getText(R.string.ok_text), BillingSmsDialogClickListener(fragment, 0))
                                        .create()
                                }
                            dialog.dismiss()
                            dialog.show()
                            fragment.dialog = dialog
                        }
                        55 -> {
                            val dialog =
                                fragment.requireContext().let { context ->
                                    MiscUtils2
                                        .formatMessageDialog(
                                            arrayOf<Any?>(fragment.username),
                                            1,
                                            fragment.getString(R.string.mobile_number_playment_suspended_text),
                                            "format(format, *args)",
                                            AlertDialog.Builder(context),
                                            false
                                        )
                                        .setPositiveButton(fragment.getText(R.string.ok_text), BillingSmsClickListener(fragment, 1))
                                        .create()
                                }
                            dialog.dismiss()
                            dialog.show()
                            fragment.dialog = dialog
                        }
                        56 -> {
                            // Code 56 shows billing_package_active_msg and gives kind 1 to
                            // BillingSmsDialogClickListener on OK.
                            val dialog =
                                AlertDialog.Builder(fragment.requireContext())
                                    .setMessage(fragment.getString(R.string.billing_package_active_msg))
                                    .setCancelable(false)
                                    .setPositiveButton(fragment.getText(R.string.ok_text), BillingSmsDialogClickListener(fragment, 1))
                                    .create()
                            dialog.dismiss()
                            dialog.show()
                            fragment.dialog = dialog
                        }
                        57 -> {
                            val dialog =
                                fragment.requireContext().let { context ->
                                    MiscUtils2
                                        .formatMessageDialog(
                                            arrayOf<Any?>(fragment.username),
                                            1,
                                            fragment.getString(R.string.otp_incorrect_network_provider_msg),
                                            "format(format, *args)",
                                            AlertDialog.Builder(context),
                                            false
                                        )
                                        .setPositiveButton(fragment.getText(R.string.ok_text), BillingSmsClickListener(fragment, 2))
                                        .create()
                                }
                            dialog.dismiss()
                            dialog.show()
                            fragment.dialog = dialog
                        }
                        58 -> fragment.showDialog(fragment.getString(R.string.incorrect_otp))
                        else -> {
                        }
                    }
                    // Runs for every success code, so loading is hidden even for codes that show
                    // no dialog.
                    fragment.activity.let {
                        if (it is BillingLoginActivity) {
                            it.hideLoading()
                        }
                    }
                } else if (value is DataResource.Error<*>) {
                    // The error body may be null, and then showDialog receives a null message.
                    val body = value.body as ResourceError?
                    fragment.showDialog(body?.message)
                } else if (value is DataResource.UnknownError) {
                    fragment.showDialog(fragment.getString(R.string.unknown_error))
                }
            }
            else -> {
                if (value is DataResource.Success<*>) {
                    // The cast throws unless the success body is an AuthResponse, so other kinds
                    // only work with the login request.
                    val body = value.body as AuthResponse
                    // Nothing happens, not even navigation or validator setup, unless the account
                    // has a packageExpire and both username and password are set.
                    if (body.account?.packageExpire != null && fragment.username != null && fragment.password != null) {
                        // Here the fragment's own partnerId is checked. Partner 5 saves
                        // secondaryPassword instead of password, and the !! throws if
                        // secondaryPassword is null.
                        if (fragment.partnerId != 5) {
                            val prefs = fragment.prefs
                            prefs.setCredentials(fragment.username!!, fragment.password!!)
                        } else {
                            fragment.prefs.setCredentials(fragment.username!!, fragment.secondaryPassword!!)
                        }
                        fragment.prefs.setSid(body.sid, body.sidName)
                        val partnerId: Int? = body.account?.partnerId
                        var date: Date = cetNowTime().toDate()
                        val packageExpire: Long? = body.account?.packageExpire
                        // packageExpire is treated as seconds and multiplied into Date
                        // milliseconds, so 1700000000 becomes 1700000000000. The value first taken
                        // from cetNowTime is overwritten here.
                        date.setTime(packageExpire!! * 1000)
                        // The route follows the account's partnerId from the response, not
                        // fragment.partnerId.
                        when (partnerId) {
                            // For partners 1 and 5, an expiry before the current cetNowTime opens
                            // the billing package screen with 1 as the last argument; otherwise
                            // the usual start activity is chosen.
                            1, 5 -> if (date.before(cetNowTime().toDate())) {
                                Navigation.navigateToBillingPackageActivity(
                                    fragment.requireActivity(),
                                    body.account?.partnerId,
                                    1
                                )
                            } else {
                                Navigation.chooseAndStartActivity(fragment.requireActivity())
                            }
                            // With no partnerId, the response error decides the route, and a
                            // missing error leads to the usual start activity.
                            null -> if (body.error != null) {
                                val messageCode = body.error!!.messageCode
                                // Other-device logout and package-expired errors show an info
                                // dialog whose callback lambda carries the flow on;
                                // SessionCheckLambda also receives the expiry date.
                                if (messageCode == ErrorCode.OTHER_DEVICE_LOGOUT.toValue()) {
                                    fragment.dialog =
                                        DialogManager.showInfo(
                                            fragment.requireActivity(),
                                            body.error!!.message,
                                            SessionCheckLambda(date, fragment)
                                        )
                                } else if (messageCode == ErrorCode.PACKAGE_EXPIRED.toValue()) {
                                    fragment.dialog =
                                        DialogManager.showInfo(
                                            fragment.requireActivity(),
                                            body.error!!.message,
                                            PackageExpiredLambda(fragment)
                                        )
                                } else {
                                    // Empty strings overwrite the credentials and sid saved above,
                                    // so an unhandled error leaves none of them stored.
                                    fragment.prefs.setCredentials("", "")
                                    fragment.prefs.setSid("", "")
                                    fragment.dialog =
                                        DialogManager.showError(
                                            fragment.requireActivity(),
                                            body.error!!.message
                                        )
                                }
                            } else {
                                Navigation.chooseAndStartActivity(fragment.requireActivity())
                            }
                            else -> Navigation.chooseAndStartActivity(fragment.requireActivity())
                        }
                        // The pattern accepts any text containing at least one non-whitespace
                        // character, so blank input fails the rule.
                        fragment.validator.addValidation(
                            fragment.binding.loginPassLayout,
                            "(?m)^\\s*\\S+[\\s\\S]*\$",
                            fragment.getString(R.string.error_new_password_is_required)
                        )
                        fragment.validator.addValidation(
                            fragment.binding.loginPassConfirmLayout,
                            "(?m)^\\s*\\S+[\\s\\S]*\$",
                            fragment.getString(R.string.error_old_password_is_required)
                        )
                        // This rule ties the two password layouts together instead of using a
                        // pattern.
                        fragment.validator.addValidation(
                            fragment.binding.loginPassLayout,
                            fragment.binding.loginPassConfirmLayout,
                            fragment.getString(R.string.error_new_password_not_confirmed)
                        )
                        fragment.validator.addValidation(
                            fragment.binding.loginOtpCodeInputLayout,
                            "(?m)^\\s*\\S+[\\s\\S]*\$",
                            fragment.getString(R.string.incorrect_otp)
                        )
                    }
                } else if (value is DataResource.Error<*>) {
                    val body = value.body as ResourceError?
                    val code = value.code
                    fragment.dialog =
                        if (code == -1) {
                            if (body?.messageCode == ErrorCode.INCORRECT_LOGIN) {
                                DialogManager.showError(
                                    fragment.activity,
                                    fragment.getString(R.string.billing_login_error_user_not_found)
                                )
                            } else {
                                DialogManager.showError(
                                    fragment.activity,
                                    body?.message
                                )
                            }
                        } else {
                            DialogManager.showError(fragment.activity, Text.EMPTY)
                        }
                } else if (value is DataResource.UnknownError) {
                    fragment.showDialog(fragment.getString(R.string.unknown_error))
                }
            }
        }
    }
}
