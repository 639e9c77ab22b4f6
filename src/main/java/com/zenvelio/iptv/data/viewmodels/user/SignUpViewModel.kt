/*
 * Registers a phone number for an app flavor through UserRepository.registerUser and publishes the
 * outcome through read-only data. Unlike the top-channel variant, both type parameters of
 * DataResource are SignUpResponse, so the failure side carries a SignUpResponse rather than a
 * ResourceError.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.responses.SignUpResponse
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class SignUpViewModel(private val repository: UserRepository) :
    BaseViewModel<SignUpResponse, SignUpResponse>() {
    private val _result: MutableLiveData<DataResource<SignUpResponse, SignUpResponse>> =
        MutableLiveData()
    private val result: MutableLiveData<DataResource<SignUpResponse, SignUpResponse>>
        get() = _result

    val data: LiveData<DataResource<SignUpResponse, SignUpResponse>>
        get() = result


    fun signUp(appFlavor: AppFlavor, phoneNumber: String) {
        viewModelScope.launch(coroutineExceptionHandler(result)) {
            val res = repository.registerUser(appFlavor, phoneNumber)
            // postValue hands the value to the main thread. If two posts land before it runs,
            // observers see only the later one.
            result.postValue(res)
        }
    }
}
