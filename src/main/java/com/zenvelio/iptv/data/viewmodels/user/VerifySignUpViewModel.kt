/*
 * Passes a sign-up verification code to the repository inside viewModelScope, so the request is
 * cancelled when the ViewModel is cleared. The returned DataResource is then posted unchanged to
 * data for observers.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.responses.SignUpResponse
import com.zenvelio.iptv.data.remote.responses.VerifyResponse
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class VerifySignUpViewModel(
    private val repository: UserRepository
) : BaseViewModel<VerifyResponse, SignUpResponse>() {

    private val mutableData: MutableLiveData<DataResource<VerifyResponse, SignUpResponse>> =
        MutableLiveData()
    val data: LiveData<DataResource<VerifyResponse, SignUpResponse>> = mutableData

    fun verify(
        appFlavor: AppFlavor,
        code: String?,
        username: String?
    ) {
        // Exceptions thrown in this coroutine go to the handler that BaseViewModel builds around
        // mutableData.
        viewModelScope.launch(coroutineExceptionHandler(mutableData)) {
            // The repository takes username before code, so the arguments are swapped relative to
            // the order of verify's own parameters.
            val result = repository.verifyUser(appFlavor, username, code)
            mutableData.postValue(result)
        }
    }
}
