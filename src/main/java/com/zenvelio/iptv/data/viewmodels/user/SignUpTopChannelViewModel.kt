/*
 * Registers a phone number through UserRepository's top-channel sign-up call and exposes the
 * returned DataResource through read-only data. The UI observes data and calls signUp. The work
 * runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and a handler built
 * from result is attached to the launch.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.responses.SignUpTopChannelResponse
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class SignUpTopChannelViewModel(private val repository: UserRepository) :
    BaseViewModel<SignUpTopChannelResponse, ResourceError>() {

    private val _result: MutableLiveData<DataResource<SignUpTopChannelResponse, ResourceError>> =
        MutableLiveData()
    private val result: MutableLiveData<DataResource<SignUpTopChannelResponse, ResourceError>>
        get() = _result

    val data: LiveData<DataResource<SignUpTopChannelResponse, ResourceError>>
        get() = result


    fun signUp(appFlavor: AppFlavor, phoneNumber: String) {
        viewModelScope.launch(coroutineExceptionHandler(result)) {
            // The argument order differs from signUp's: the repository takes the phone number
            // first, then the flavor.
            val res = repository.registerUserTopChannel(phoneNumber, appFlavor)
            result.postValue(res)
        }
    }
}
