/*
 * Asks the user repository to activate postpaid billing for an account and package, then puts the
 * returned DataResource into billingPostpaidData. billingPostpaidLiveData and data return that
 * same instance, with data typed read-only. Each call starts its own coroutine in viewModelScope
 * and calls are not ordered against each other. If two requests overlap, the value observers keep
 * is whichever result posts last.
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

class ActivateBillingPostpaidViewModel(val repository: UserRepository) : BaseViewModel<BillingServiceResponse, ResourceError>() {
    // Define billingPostpaidData as a public and mutable LiveData property
    val billingPostpaidData: MutableLiveData<DataResource<BillingServiceResponse, ResourceError>> = MutableLiveData()

    val billingPostpaidLiveData: MutableLiveData<DataResource<BillingServiceResponse, ResourceError>>
        get() = billingPostpaidData

    /**
     * Both ids are nullable and are passed on unchanged; nothing here checks them.
     */
    fun activateBillingPostpaid(accountId: Int?, packageId: Int?) {
        viewModelScope.launch(coroutineExceptionHandler(billingPostpaidData)) {
            // If the repository throws, nothing is posted on this line and the exception goes to
            // the handler attached at launch.
            billingPostpaidData.postValue(repository.activateBillingPostpaid(accountId, packageId))
        }
    }

    val data: LiveData<DataResource<BillingServiceResponse, ResourceError>>
        get() = billingPostpaidLiveData
}
