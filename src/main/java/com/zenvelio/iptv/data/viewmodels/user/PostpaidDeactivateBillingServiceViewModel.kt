/*
 * Asks the user repository to deactivate a postpaid billing service, identified by city sale,
 * billing service and billing cycle ids, and posts the repository result to a LiveData that
 * observers read through data.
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

class PostpaidDeactivateBillingServiceViewModel(private val repository: UserRepository) :
    BaseViewModel<BillingServiceResponse, ResourceError>() {
    private val mutableData =
        MutableLiveData<DataResource<BillingServiceResponse?, ResourceError>>()
    val data = mutableData as LiveData<DataResource<BillingServiceResponse, ResourceError>>
    fun deactivateBillingService(citySaleId: Int?, billServiceId: Int?, billingCycleId: Int?) {
        viewModelScope.launch(this.coroutineExceptionHandler(mutableData)) {
            // The nullable ids are passed on as given, with no check here, so any handling of null
            // is left to the repository.
            val response = repository.deactivatePostpaidBillingService(citySaleId, billServiceId, billingCycleId)
            mutableData.postValue(response)
        }
    }

}
