/*
 * Loads the list of payment packages from UserRepository and exposes it as a DataResource holding
 * List<PaymentPackagesResponseItem>. Observers subscribe to data and trigger
 * getSubscriptionPackages, which takes no input. Each call starts a new coroutine in
 * viewModelScope with the handler built from result, so a refresh is simply another call.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class SubscriptionPackagesViewModel(private val repository: UserRepository) :
    BaseViewModel<List<PaymentPackagesResponseItem>, ResourceError>() {

    private val _result: MutableLiveData<DataResource<List<PaymentPackagesResponseItem>, ResourceError>> =
        MutableLiveData()
    private val result: MutableLiveData<DataResource<List<PaymentPackagesResponseItem>, ResourceError>>
        get() = _result

    val data: LiveData<DataResource<List<PaymentPackagesResponseItem>, ResourceError>>
        get() = result


    fun getSubscriptionPackages(

    ) {
        viewModelScope.launch(coroutineExceptionHandler(result)) {
            // Whatever list the repository returns, including an empty one, is posted unchanged.
            val res = repository.getSubscriptionPackagesList()
            result.postValue(res)
        }
    }
}
