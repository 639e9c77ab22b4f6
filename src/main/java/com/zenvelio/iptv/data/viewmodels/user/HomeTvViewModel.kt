/*
 * Loads HomeData for a given AppFlavor through UserRepository and posts the repository's
 * DataResource on data. The work runs in a viewModelScope coroutine, which ends when the ViewModel
 * is cleared.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.models.home.HomeData
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class HomeTvViewModel(
    private val repository: UserRepository
) : BaseViewModel<HomeData, ResourceError>() {
    private val mutableData = MutableLiveData<DataResource<HomeData, ResourceError>>()
    val data: LiveData<DataResource<HomeData, ResourceError>> get() = mutableData

    fun getHomeDataFor(appFlavor: AppFlavor) {
        viewModelScope.launch(coroutineExceptionHandler(mutableData)) {
            val response = repository.getHomeData(appFlavor)
            // postValue is used because the value is set from inside the coroutine, and observers
            // receive it on the main thread.
            mutableData.postValue(response)
        }
    }
}
