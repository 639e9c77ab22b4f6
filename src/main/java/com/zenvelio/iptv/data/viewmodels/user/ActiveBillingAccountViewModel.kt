/*
 * Loads the active billing accounts from the user repository and publishes the list in
 * activeBillingAccountData. activeBillingAccountLiveData and data return the same object. The call
 * takes no arguments, so repeating it simply refetches, and the newest posted value replaces the
 * older one for observers.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.ActiveBillingResponseItem
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The list's declared element type is nullable, so consumers must handle null entries as well as a
 * list that may be empty.
 */
class ActiveBillingAccountViewModel(val repository: UserRepository) : BaseViewModel<List<ActiveBillingResponseItem?>, ResourceError>() {
    // Define activeBillingAccountData as a public and mutable LiveData property
    val activeBillingAccountData: MutableLiveData<DataResource<List<ActiveBillingResponseItem?>, ResourceError>> = MutableLiveData()

    val activeBillingAccountLiveData: MutableLiveData<DataResource<List<ActiveBillingResponseItem?>, ResourceError>>
        get() = activeBillingAccountData

    fun getActiveBillingAccount() {
        viewModelScope.launch(coroutineExceptionHandler(activeBillingAccountData)) {
            // postValue lets the result be delivered safely whatever thread the repository resumes
            // on. Only the newest pending value reaches observers.
            activeBillingAccountData.postValue(repository.getActiveBillingAccount())
        }
    }

    val data: LiveData<DataResource<List<ActiveBillingResponseItem?>, ResourceError>>
        get() = activeBillingAccountLiveData
}
