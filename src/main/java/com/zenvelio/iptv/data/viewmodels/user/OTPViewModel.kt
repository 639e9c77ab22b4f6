/*
 * Requests a one-time password for a phone number through the user repository. It posts loading
 * true, then loading false, then the repository result to one LiveData that observers read through
 * data.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.RequestOTPResponse
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class OTPViewModel(private val repository: UserRepository) :
    BaseViewModel<RequestOTPResponse, ResourceError>() {
    private val mutableData =
        MutableLiveData<DataResource<RequestOTPResponse?, ResourceError>>()
    val data = mutableData as LiveData<DataResource<RequestOTPResponse, ResourceError>>

    fun requestOtpFor(phoneNumber: String) {
        viewModelScope.launch(this.coroutineExceptionHandler(mutableData)) {
            mutableData.postValue(DataResource.Loading(true))
            val response = repository.requestOTPForPasswordChange(phoneNumber)
            // postValue delivers on the main thread, and a later post can replace one not yet
            // delivered, so observers may see only the response that follows.
            mutableData.postValue(DataResource.Loading(false))
            mutableData.postValue(response)
        }
    }

}
