/*
 * Requests a one-time password for a city sale and phone number through the user repository. It
 * posts loading true, then loading false, then the repository result to one LiveData read through
 * data.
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

class RequestOTPViewModel(private val repository: UserRepository) :
    BaseViewModel<BillingServiceResponse, ResourceError>() {
    private val mutableData =
        MutableLiveData<DataResource<BillingServiceResponse?, ResourceError>>()
    val data = mutableData as LiveData<DataResource<BillingServiceResponse, ResourceError>>

    /**
     * When the caller omits them, source defaults to "arena" and transactionId to null, and both
     * are forwarded unchanged.
     */
    fun requestOtpFor(citySaleId: Int?, phoneNumber: String?, source: String? = "arena", transactionId: String? = null) {
        viewModelScope.launch(this.coroutineExceptionHandler(mutableData)) {
            mutableData.postValue(DataResource.Loading(true))
            // A city sale id of -1 is sent as null
            val safeCitySaleId = citySaleId?.takeIf { it != -1 }
            val response = repository.newRequestOtp(safeCitySaleId, phoneNumber, source, transactionId)
            mutableData.postValue(DataResource.Loading(false))
            mutableData.postValue(response)
        }
    }

}
