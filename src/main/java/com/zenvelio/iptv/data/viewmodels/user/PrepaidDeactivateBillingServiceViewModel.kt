/*
 * Asks the user repository to deactivate a prepaid billing service for one city sale id and posts
 * the result to a LiveData read through data; unlike the postpaid case, no service or cycle id is
 * sent.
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

class PrepaidDeactivateBillingServiceViewModel(private val repository: UserRepository) :
    BaseViewModel<BillingServiceResponse, ResourceError>() {
    private val mutableData =
        MutableLiveData<DataResource<BillingServiceResponse?, ResourceError>>()
    val data = mutableData as LiveData<DataResource<BillingServiceResponse, ResourceError>>
    fun deactivateBillingService(citySaleId: Int?) {
        viewModelScope.launch(this.coroutineExceptionHandler(mutableData)) {
            // A null citySaleId is passed on unchanged, and no loading state is posted before or
            // after this call.
            val response = repository.deactivatePrepaidBillingService(citySaleId)
            mutableData.postValue(response)
        }
    }

}
