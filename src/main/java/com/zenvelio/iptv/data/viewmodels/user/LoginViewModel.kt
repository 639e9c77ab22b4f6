/*
 * Sends login credentials to UserRepository.login and posts the resulting AuthResponse, wrapped in
 * DataResource, on data from one viewModelScope coroutine per attempt.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class LoginViewModel(
    private val repository: UserRepository
) : BaseViewModel<AuthResponse, ResourceError>() {
    private val mutableData = MutableLiveData<DataResource<AuthResponse, ResourceError>>()
    val data: LiveData<DataResource<AuthResponse, ResourceError>> get() = mutableData

    /**
     * partnerId and type default to null, and every argument is nullable and passed on with no
     * check here.
     */
    fun attemptLoginFor(
        login: String?,
        pass: String?,
        partnerId: Int? = null,
        type: String? = null
    ) {
        viewModelScope.launch(coroutineExceptionHandler(mutableData)) {
            // For example, a partnerId of 7 is sent as 7, while -1 and null are both sent as null.
            // Arguments keep the order login, pass, partnerId, type.
            val response = repository.login(
                login, pass,
                // a partner id of -1 is sent as no partner id
                if (partnerId != null && partnerId == -1) null else partnerId,
                type
            )
            mutableData.postValue(response)
        }
    }
}
