/*
 * Loads the country list for a given AppFlavor through UserRepository and posts the repository's
 * DataResource on data from one viewModelScope coroutine per call.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class GetCountriesViewModel(
    private val repository: UserRepository
) : BaseViewModel<List<Country>, ResourceError>() {
    private val mutableData =
        MutableLiveData<DataResource<List<Country>, ResourceError>>()
    /**
     * Read-only LiveData that only getCountries writes to, and no loading state is posted before
     * the result arrives.
     */
    val data: LiveData<DataResource<List<Country>, ResourceError>> get() = mutableData

    fun getCountries(appFlavor: AppFlavor) {
        viewModelScope.launch(coroutineExceptionHandler(mutableData)) {
            val result = repository.getCountries(appFlavor)
            mutableData.postValue(result)
        }
    }
}
