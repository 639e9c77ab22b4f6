/*
 * Confirms an OTP through UserRepository.newConfirmOtp from a coroutine in viewModelScope.
 * Observers of data get a loading flag and then the repository's result.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class ConfirmOTPViewModel(private val repository: UserRepository) :
    BaseViewModel<BillingServiceResponse, ResourceError>() {
    private val mutableData = MutableLiveData<DataResource<BillingServiceResponse, ResourceError>>()
    val data: LiveData<DataResource<BillingServiceResponse, ResourceError>> get() = mutableData

    /**
     * type defaults to "arena" and otp_id to null when not passed, and every argument other than
     * partnerId goes to the repository unchanged.
     */
    fun confirmOtpFor(
        partnerId: Int?,
        login: String?,
        type: String? = "arena",
        otp: String?,
        pass: String?,
        otp_id: String? = null
    ) {
        viewModelScope.launch(coroutineExceptionHandler(mutableData)) {
            mutableData.postValue(DataResource.Loading(true))
            val result = repository.newConfirmOtp(
                // a partner id of -1 is sent as no partner id
                if (partnerId != null && partnerId == -1) null else partnerId,
                login, type, otp, pass, otp_id
            )
            // postValue hands values to the main thread, and values posted back to back may be
            // merged, so an observer may see only the result after Loading(true).
            mutableData.postValue(DataResource.Loading(false))
            mutableData.postValue(result)
        }
    }
}
