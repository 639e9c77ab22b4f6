/*
 * Requests MobAdvertsResponse data from UserRepository without parameters and posts the returned
 * DataResource on data from a coroutine in viewModelScope.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.MobAdvertsResponse
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class GetMobAdvertsViewModel(private val repository: UserRepository) :
    BaseViewModel<MobAdvertsResponse, ResourceError>() {
    private val mutableData = MutableLiveData<DataResource<MobAdvertsResponse, ResourceError>>()
    val data: LiveData<DataResource<MobAdvertsResponse, ResourceError>> get() = mutableData

    fun getAdverts() {
        // Each call starts a new coroutine, so calls can overlap and data ends up holding
        // whichever result is posted last.
        viewModelScope.launch(coroutineExceptionHandler(mutableData)) {
            val mobAdverts = repository.getAdverts()
            mutableData.postValue(mobAdverts)
        }
    }
}
