/*
 * Fetches the list of active billing services from the user repository and publishes it in
 * activeBillingServicesData. activeBillingServicesLiveData and data expose that same instance. The
 * request runs in viewModelScope, so it is cancelled when the ViewModel is cleared. List entries
 * are nullable, and each call issues a fresh request.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.ServicesListResponseItem
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class ActiveBillingServicesViewModel(val repository: UserRepository) : BaseViewModel<List<ServicesListResponseItem?>, ResourceError>() {
    // Define activeBillingServicesData as a public and mutable LiveData property
    val activeBillingServicesData: MutableLiveData<DataResource<List<ServicesListResponseItem?>, ResourceError>> = MutableLiveData()
    val activeBillingServicesLiveData: MutableLiveData<DataResource<List<ServicesListResponseItem?>, ResourceError>>
        get() = activeBillingServicesData

    fun getActiveBillingServicesList() {
        viewModelScope.launch(coroutineExceptionHandler(activeBillingServicesData)) {
            // The result is held in a local before posting. If the repository throws, the post
            // below never runs and the exception goes to the coroutine's handler.
            val dataResource = repository.getActiveBillingServicesList()
            activeBillingServicesData.postValue(dataResource)
        }
    }

    /**
     * This read-only getter goes through activeBillingServicesLiveData, so it yields the same
     * object as the mutable field.
     */
    val data: LiveData<DataResource<List<ServicesListResponseItem?>, ResourceError>>
        get() = activeBillingServicesLiveData
}
