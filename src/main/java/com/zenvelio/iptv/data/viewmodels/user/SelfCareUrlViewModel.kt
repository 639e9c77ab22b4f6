/*
 * Fetches the self-care URL for an app flavor from UserRepository and publishes the outcome as a
 * DataResource through read-only LiveData. The UI observes data, then calls getSelfCareUrlFor.
 * Each call launches its own coroutine in viewModelScope, with the handler built from result
 * attached to it.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.responses.SelfCareResponse
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class SelfCareUrlViewModel(private val repository: UserRepository) :
    BaseViewModel<SelfCareResponse, ResourceError>() {
    /**
     * Only this class writes here. Outside code reads it through data as plain LiveData, so it
     * cannot post values itself.
     */
    private val _result: MutableLiveData<DataResource<SelfCareResponse, ResourceError>> =
        MutableLiveData()
    private val result: MutableLiveData<DataResource<SelfCareResponse, ResourceError>>
        get() = _result

    val data: LiveData<DataResource<SelfCareResponse, ResourceError>>
        get() = result

    fun getSelfCareUrlFor(flavor: AppFlavor) {
        // Repeated calls run concurrently and each posts its own result, so whichever finishes
        // last is what observers keep.
        viewModelScope.launch(coroutineExceptionHandler(result)) {
            val res = repository.getSelfCareUrl(flavor)
            result.postValue(res)
        }
    }

}
