/*
 * Sends a password change, with phone number, new password and one-time code, through the user
 * repository and publishes the result on a LiveData observed through data.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.PasswordChangeResponse
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class PasswordChangeViewModel(private val repository: UserRepository) :
    BaseViewModel<PasswordChangeResponse, ResourceError>() {
    private val mutableData =
        MutableLiveData<DataResource<PasswordChangeResponse?, ResourceError>>()
    val data = mutableData as LiveData<DataResource<PasswordChangeResponse, ResourceError>>
    fun requestPasswordChange(phoneNumber: String?, newPassword: String?, otp: String?) {
        viewModelScope.launch(this.coroutineExceptionHandler(mutableData)) {
            // If any of the three values is null, the coroutine ends before the repository is
            // called and nothing is posted, so observers get no value for that call.
            if (phoneNumber == null || newPassword == null || otp == null) return@launch
            val response = repository.requestPasswordChange(phoneNumber, newPassword, otp)
            mutableData.postValue(response)
        }
    }

}
