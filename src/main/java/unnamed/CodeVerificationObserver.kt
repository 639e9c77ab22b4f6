/*
 * Observes DataResource results for CodeVerificationActivity, picking its handling by the index
 * fixed at construction. Index 0 handles a verification result: on success it stores the returned
 * username and code in prefs, clears the code-required flag and starts a login with them. Index 1
 * shows the server message on both success and error. Any other index only clears the
 * support-contact preference after success. Loading is ignored in every branch, and UnknownError
 * shows the network_error string in branches 0 and 1.
 */
package unnamed

import androidx.lifecycle.Observer

import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.remote.responses.SignUpResponse
import com.zenvelio.iptv.data.remote.responses.VerifyResponse
import com.zenvelio.iptv.front.newuser.CodeVerificationActivity

class CodeVerificationObserver(
    val activity: CodeVerificationActivity,
    val index: Int
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (index) {
            0 -> {
                // Every emitted value must be a DataResource; anything else fails this cast with a
                // ClassCastException.
                val loginData = value as DataResource<*, *>
                when (loginData) {
                    is DataResource.Success -> {
                        // On success the credentials are stored before the login attempt. If
                        // verificationCode is null, the password is saved as an empty string.
                        CodeVerificationActivity.STATE_DEFAULT.run {
                            val username = (loginData.body as VerifyResponse).username
                            activity.prefs.username = username
                            activity.prefs.userPassword = activity.verificationCode ?: ""
                            activity.prefs.rememberMe = true
                            activity.prefs.remove(Prefs.CODE_REQUIRED_KEY)
                            // Login runs with the username just saved and the raw
                            // verificationCode, which may still be null here even though the
                            // stored password became an empty string.
                            activity.loginViewModel.attemptLoginFor(
                                username,
                                activity.verificationCode
                            )
                        }
                    }

                    is DataResource.Loading -> {
                    }

                    is DataResource.Error -> {
                        CodeVerificationActivity.STATE_DEFAULT.run {
                            val errorResponse =
                                loginData.body as SignUpResponse?
                            val errorMessage = errorResponse?.msg?.en ?: ""
                            activity.showMessageDialog(errorMessage)
                        }
                    }

                    is DataResource.UnknownError -> {
                        CodeVerificationActivity.STATE_DEFAULT.run {
                            // This branch reads no body; it shows the localized network_error
                            // string.
                            val errorResponse = activity.getString(R.string.network_error)
                            activity.showMessageDialog(errorResponse)
                        }
                    }
                }
            }

            1 -> {
                val loginData = value as DataResource<*, *>
                when (loginData) {
                    is DataResource.Success -> {
                        CodeVerificationActivity.STATE_DEFAULT.run {
                            // Unlike the Error branch, this cast is non-null: a Success whose body
                            // is null or not a SignUpResponse throws here.
                            val errorResponse = loginData.body as SignUpResponse
                            val errorMessage = errorResponse.msg?.en ?: ""
                            activity.showMessageDialog(errorMessage)
                        }
                    }

                    is DataResource.Loading -> {
                    }

                    is DataResource.Error -> {
                        CodeVerificationActivity.STATE_DEFAULT.run {
                            val errorResponse =
                                loginData.body as SignUpResponse?
                            val errorMessage = errorResponse?.msg?.en ?: ""
                            activity.showMessageDialog(errorMessage)
                        }
                    }

                    is DataResource.UnknownError -> {
                        CodeVerificationActivity.STATE_DEFAULT.run {
                            val errorResponse = activity.getString(R.string.network_error)
                            activity.showMessageDialog(errorResponse)
                        }
                    }
                }
            }

            else -> {
                // Only Success has an effect for this index; Loading, Error and UnknownError leave
                // prefs unchanged.
                val result = value as DataResource<*, *>
                when (result) {
                    is DataResource.Success -> {
                        CodeVerificationActivity.STATE_DEFAULT.run {
                            // The support-contact acceptance is removed only after the request
                            // succeeds.
                            activity.prefs.remove(Prefs.ACCEPT_SUPPORT_CONTACT)
                        }
                    }

                    is DataResource.Loading -> {
                    }

                    is DataResource.Error -> {
                    }

                    is DataResource.UnknownError -> {
                    }
                }
            }
        }
    }
}
