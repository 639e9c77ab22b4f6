/*
 * Submits a top-channel sign-up verification to UserRepository and exposes the
 * VerifyTopChannelResponse outcome through read-only data. The UI observes data and calls verify
 * with the phone number, flavor, code and pin. The request runs in viewModelScope with the handler
 * built from result, and the reply is posted back through result.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.responses.VerifyTopChannelResponse
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class VerifySignUpTopChannelViewModel(private val repository: UserRepository) :
    BaseViewModel<VerifyTopChannelResponse, ResourceError>() {
    private val _result: MutableLiveData<DataResource<VerifyTopChannelResponse, ResourceError>> =
        MutableLiveData()
    private val result: MutableLiveData<DataResource<VerifyTopChannelResponse, ResourceError>>
        get() = _result

    val data: LiveData<DataResource<VerifyTopChannelResponse, ResourceError>>
        get() = result


    fun verify(
        phoneNumber: String?,
        appFlavor: AppFlavor,
        code: String?,
        pin: String?
    ) {
        viewModelScope.launch(coroutineExceptionHandler(result)) {
            // phoneNumber, code and pin may be null. They are passed through without checks, in
            // the same order verify received them.
            val res =
                repository.verifyUserTopChannel(phoneNumber, appFlavor, code, pin)
            result.postValue(res)
        }
    }
}
