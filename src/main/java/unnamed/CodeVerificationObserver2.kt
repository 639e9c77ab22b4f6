package unnamed

import androidx.lifecycle.Observer
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.remote.responses.SignUpCode
import com.zenvelio.iptv.data.remote.responses.SignUpTopChannelResponse
import com.zenvelio.iptv.data.remote.responses.VerifyTopChannelResponse
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.newuser.CodeVerificationActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Text
import timber.log.Timber

/**
 * Handles the results observed by [CodeVerificationActivity]; [kind] selects
 * login (0), code verification (1), code sending (2) or promo code activation.
 */
class CodeVerificationObserver2(val activity: CodeVerificationActivity, val kind: Int) : Observer<Any> {
    /**
     * Picks the branch once per emitted value from the fixed kind, so any kind other than 0, 1 or
     * 2 is handled as a promo code activation result. Each branch casts the value to DataResource,
     * so a null or any other type makes the cast throw. Loading is ignored in every branch, so
     * only final results change the screen.
     */
    override fun onChanged(it: Any?) {
        when(kind) {
            0 ->
                when (val res = it as DataResource<*, *>) {
                    is DataResource.Success -> {
                        activity.binding.loadingIndicator.hide()
                        // Comparing with true means a null preference is treated the same as
                        // false.
                        if (activity.prefs.acceptSupportContact == true)
                            activity.supportCallAcceptanceViewModel
                                    .supportCallAcceptance()
                        // A non-empty promo code saved at registration goes to activation instead
                        // of navigation, so the loader starts here only when no code is stored.
                        val promoCode = activity.prefs.promoCodeOnRegister
                        if (promoCode.isNotEmpty()) {
                            activity.activatePromoCodeViewModel
                                    .activateBy(promoCode)
                        } else {
                            Navigation.startLoaderActivity(activity)
                        }
                    }
                    is DataResource.Error -> {
                        @Suppress("NON_EXHAUSTIVE_WHEN")
                        when (res.code) {
                            -1 -> {
                                Navigation.startLoaderActivity(activity)
                            }
                            else -> {
                                DialogManager.showError(activity, Text.EMPTY)
                            }
                        }
                    }
                    is DataResource.UnknownError -> {
                        // The same localized network error text is logged and then shown to the
                        // user after the indicator is hidden.
                        Timber.d(activity.getString(R.string.network_error))
                        activity.binding.loadingIndicator.hide()
                        activity.showMessageDialog(activity.getString(R.string.network_error))
                    }
                    is DataResource.Loading -> {
                    }
                }
            1 ->
                when (val res = it as DataResource<*, *>) {
                    is DataResource.Success -> {
                        // The body is cast to VerifyTopChannelResponse and its message is matched
                        // against SignUpCode values; a message that matches none of them falls to
                        // the empty else branch and shows nothing.
                        when ((res.body as VerifyTopChannelResponse).message) {
                            SignUpCode.UNKNOWN_ERROR -> {
                                val msg = activity.getString(R.string.unknown_error)
                                activity.showMessageDialog(msg)
                            }
                            SignUpCode.ALREADY_REGISTERED -> {
                                val msg = activity.getString(R.string.user_already_registered)
                                activity.showMessageDialog(msg)
                            }
                            SignUpCode.INVALID_SMS_CODE -> {
                                val msg = activity.getString(R.string.invalid_sms_code)
                                activity.showMessageDialog(msg)
                            }
                            // A missing package reuses the generic unknown error text, so the user
                            // cannot tell it apart from UNKNOWN_ERROR.
                            SignUpCode.PACKAGE_NOT_FOUND -> {
                                val msg = activity.getString(R.string.unknown_error)
                                activity.showMessageDialog(msg)
                            }
                            SignUpCode.REGISTRATION_SUCCESS -> {
                                // The preferences are written before attemptLoginFor because its
                                // arguments are read back from prefs; the stored password becomes
                                // errorMessage, or an empty string when that is null. The login
                                // result is then handled by the kind 0 branch's success path.
                                activity.prefs.userPassword = activity.errorMessage ?: ""
                                activity.prefs.rememberMe = true
                                // Clearing the code-required key together with setting rememberMe
                                // records that verification is complete before the login attempt.
                                activity.prefs.remove(Prefs.CODE_REQUIRED_KEY)
                                activity.loginViewModel.attemptLoginFor(
                                    activity.prefs.username,
                                    activity.prefs.userPassword
                                )
                            }
                            else -> {
                            }
                        }
                    }
                    is DataResource.Error -> {
                        val msg = activity.getString(R.string.unknown_error)
                        activity.showMessageDialog(msg)
                    }
                    is DataResource.UnknownError -> {
                        val msg = activity.getString(R.string.network_error)
                        activity.showMessageDialog(msg)
                    }
                    is DataResource.Loading -> {
                    }
                }
            // Handles the response to sending a code, whose body is cast to
            // SignUpTopChannelResponse; only OTP_SENT, SMS_GATEWAY_ERROR and ALREADY_REGISTERED
            // produce a dialog, and other messages are ignored.
            2 ->
                when (val res = it as DataResource<*, *>) {
                    is DataResource.Success ->
                        when ((res.body as SignUpTopChannelResponse).message) {
                            SignUpCode.OTP_SENT -> {
                                val msg = activity.getString(R.string.sms_code_sent)
                                activity.showMessageDialog(msg)
                            }
                            SignUpCode.SMS_GATEWAY_ERROR -> {
                                val msg = activity.getString(R.string.sms_gateway_error)
                                activity.showMessageDialog(msg)
                            }
                            SignUpCode.ALREADY_REGISTERED -> {
                                val msg = activity.getString(R.string.user_already_registered)
                                activity.showMessageDialog(msg)
                            }
                            else -> {
                            }
                        }
                    is DataResource.Error -> {
                        // Server errors and network failures map to two fixed texts and carry no
                        // detail from the response.
                        val msg = activity.getString(R.string.unknown_error)
                        activity.showMessageDialog(msg)
                    }
                    is DataResource.UnknownError -> {
                        val msg = activity.getString(R.string.network_error)
                        activity.showMessageDialog(msg)
                    }
                    is DataResource.Loading -> {
                    }
                }
            else ->
                when (val res = it as DataResource<*, *>) {
                    is DataResource.Success -> {
                        // The stored promo code is removed before the dialog is shown, so the
                        // value read at the next login success no longer holds this code.
                        activity.prefs.remove(Prefs.PROMO_CODE_ON_REGISTER)
                        // The dialog gets the server message, which may be null, and the server
                        // error code, or -1 when the error or its code is absent. Error and
                        // UnknownError results in this branch are dropped with no feedback to the
                        // user.
                        DialogManager.showPromoCodeAcceptedDialog(
                            activity, (res.body as ErrorResponse).error?.message,
                            (res.body as ErrorResponse).error?.serverErrorCode?.toValue() ?: -1,
                            PromoCodeLambda
                        )
                    }
                    is DataResource.Error -> {
                    }
                    is DataResource.UnknownError -> {}
                    is DataResource.Loading -> {
                    }
                }
        }
    }
}
