/*
 * Asks the user repository to activate prepaid billing for an account and publishes the returned
 * DataResource in billingPrepaidData, which billingPrepaidLiveData and data also return. The
 * request runs in viewModelScope and ends if the ViewModel is cleared. Repeated calls each start a
 * new coroutine, and the last result to post is the one observers hold.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class ActivateBillingPrepaidViewModel(val repository: UserRepository) : BaseViewModel<BillingServiceResponse, ResourceError>() {
    // Define billingPrepaidData as a public and mutable LiveData property
    val billingPrepaidData: MutableLiveData<DataResource<BillingServiceResponse, ResourceError>> = MutableLiveData()

    val billingPrepaidLiveData: MutableLiveData<DataResource<BillingServiceResponse, ResourceError>>
        get() = billingPrepaidData

    /**
     * Takes only an account id, which may be null and is forwarded as is. It calls the
     * repository's prepaid activation, and no package id is involved.
     */
    fun activateBillingPostpaid(accountId: Int?) {
        viewModelScope.launch(coroutineExceptionHandler(billingPrepaidData)) {
            // The handler is given billingPrepaidData, the same LiveData that receives the
            // successful result.
            billingPrepaidData.postValue(repository.activateBillingPrepaid(accountId))
        }
    }

    val data: LiveData<DataResource<BillingServiceResponse, ResourceError>>
        get() = billingPrepaidLiveData
}
