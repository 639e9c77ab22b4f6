/*
 * Reacts to DataResource updates on the new-user screen, and mode chooses which stream is handled.
 * Mode 0 fills the country spinner and the phone prefix from a country list. Any other mode
 * handles the sign-up reply by saving the data or showing an alert. Errors are either logged
 * through Timber or shown as an alert, and loading states do nothing.
 */
package unnamed

import androidx.lifecycle.Observer
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.data.remote.responses.SignUpCode
import com.zenvelio.iptv.data.remote.responses.SignUpTopChannelResponse
import com.zenvelio.iptv.front.newuser.NewUserActivity
import com.zenvelio.iptv.front.newuser.adapters.CountryDataAdapter
import com.zenvelio.iptv.shared.utils.postFocus
import java.util.Locale
import timber.log.Timber

class NewUserObserver(private val activity: NewUserActivity, private val mode: Int) : Observer<Any> {
    override fun onChanged(it: Any?) {
        when (mode) {
            0 -> when (val response = it as DataResource<*, *>) {
                is DataResource.Success<*> -> {
                    val countryList = response.body as List<Country>
                    // The spinner is filled only while the activity is not finishing, but focus is
                    // still posted to the phone field on every Success.
                    if (!activity.isFinishing) {
                        val dataAdapter = CountryDataAdapter(activity)
                        activity.binding.newUserCountryChoiceSpinner.adapter = dataAdapter
                        dataAdapter.addAll(countryList.toMutableList())
                        activity.apply {
                            // A country chosen earlier is kept. Otherwise each country whose
                            // iso2Code lowercases to "rs" is assigned in turn, so the last match
                            // wins and no match leaves selectedCountry null.
                            if (selectedCountry == null) {
                                countryList.forEach { country ->
                                    if (country.iso2Code?.lowercase(Locale.getDefault()) == "rs") {
                                        selectedCountry = country
                                    }
                                }
                            }
                            // With a selection, the spinner moves to that country's adapter
                            // position and the phone field shows its code as a prefix, so code 44
                            // would give "+44".
                            selectedCountry?.let {
                                binding.newUserCountryChoiceSpinner.setSelection(
                                    dataAdapter.getPosition(
                                        it
                                    )
                                )

                                binding.phoneNumberInputLayout.prefixText = "+${it.code}"


                            }
                        }
                    }
                    activity.binding.newUserPhoneNumberInputText.postFocus()
                }
                is DataResource.Error<*> -> Timber.d("ApiError ${response.body}")
                is DataResource.UnknownError -> Timber.d(activity.getString(R.string.network_error))
                else -> {}
            }
            else -> when (val response = it as DataResource<*, *>) {
                is DataResource.Success<*> -> {
                    // Only OTP_SENT saves the sign-up data, each of the two error codes shows its
                    // own alert, and any other message is ignored.
                    when ((response.body as SignUpTopChannelResponse).message) {
                        SignUpCode.OTP_SENT -> {
                            activity.saveSignUpData()
                        }
                        SignUpCode.SMS_GATEWAY_ERROR -> {
                            activity.showAlert(activity.getString(R.string.sms_gateway_error))
                        }
                        SignUpCode.ALREADY_REGISTERED -> {
                            activity.showAlert(activity.getString(R.string.user_already_registered))
                        }
                        else -> {

                        }
                    }
                }

                is DataResource.Error<*> -> activity.showAlert(activity.getString(R.string.unknown_error))

                is DataResource.UnknownError -> Timber.d(activity.getString(R.string.network_error))

                is DataResource.Loading -> {
                }
            }
        }
    }
}
