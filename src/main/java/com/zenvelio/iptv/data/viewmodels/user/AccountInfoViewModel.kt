/*
 * Fetches account info for one app flavor from the user repository and publishes the DataResource
 * it returns. Callers invoke getAccountInfoFor and observe accountInfoData, accountInfoLiveData or
 * data; all three return the same MutableLiveData instance, so one posted value reaches every
 * observer. The work runs in viewModelScope, which cancels it when the ViewModel is cleared.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class AccountInfoViewModel(val repository: UserRepository) : BaseViewModel<AccountInfoResponse, ResourceError>() {
    // Define accountInfoData as a public and mutable LiveData property
    val accountInfoData: MutableLiveData<DataResource<AccountInfoResponse, ResourceError>> = MutableLiveData()

    val accountInfoLiveData: MutableLiveData<DataResource<AccountInfoResponse, ResourceError>>
        get() = accountInfoData

    fun getAccountInfoFor(appFlavor: AppFlavor) {
        // The exception handler is built from the same LiveData that receives results, and it
        // catches exceptions the repository call throws, so the app is not crashed by them.
        viewModelScope.launch(coroutineExceptionHandler(accountInfoData)) {
               // postValue can be called from any thread, but if several values are posted before
               // the main thread runs, observers receive only the last one.
               accountInfoData.postValue(repository.getInfoDataFor(appFlavor))
        }
    }

    /**
     * Typed as plain LiveData so holders of this reference cannot post, though the object is the
     * same as accountInfoData.
     */
    val data: LiveData<DataResource<AccountInfoResponse, ResourceError>>
        get() = accountInfoLiveData
}
