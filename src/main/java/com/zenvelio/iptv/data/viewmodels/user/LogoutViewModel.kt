/*
 * Runs a logout through the user repository on the view model's coroutine scope and publishes the
 * repository result to observers through a single LiveData; callers invoke logoutFor and then
 * observe data.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class LogoutViewModel(private val repository: UserRepository) :
    BaseViewModel<Boolean, ResourceError>() {
    private val mutableData =
        MutableLiveData<DataResource<Boolean?, ResourceError>>()
    /**
     * This is the same object as mutableData, exposed as read-only LiveData, so observers see
     * every value posted below.
     */
    val data = mutableData as LiveData<DataResource<Boolean, ResourceError>>

    fun logoutFor() {
        viewModelScope.launch(this.coroutineExceptionHandler(mutableData)) {
            val response = repository.logout()
            mutableData.postValue(response)
        }
    }

}
