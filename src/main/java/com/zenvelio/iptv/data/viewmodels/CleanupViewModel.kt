/*
 * Exposes a database clear to the UI as a sequence of DataResource states: each call posts
 * Loading(true), runs the repository clear on the IO dispatcher, then posts Loading(false) and the
 * repository's result. Any exception thrown in the coroutine reaches the base handler and is
 * posted as UnknownError.
 */
package com.zenvelio.iptv.data.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.repository.CleanupRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CleanupViewModel(private val repository: CleanupRepository) :
    BaseViewModel<Boolean, ResourceError>() {

    private val _resultData: MutableLiveData<DataResource<Boolean, ResourceError>> =
        MutableLiveData()
    val status: LiveData<DataResource<Boolean, ResourceError>> = _resultData

    fun clearDb() {
        viewModelScope.launch(coroutineExceptionHandler(_resultData)) {
            _resultData.postValue(DataResource.Loading(true))
            // withContext suspends until the clear finishes, so Loading(false) is posted only
            // after it completes.
            val result = withContext(Dispatchers.IO) {
                repository.clearDb()
            }
            _resultData.postValue(DataResource.Loading(false))
            _resultData.postValue(result)
        }
    }

    /**
     * Runs the same repository clear as clearDb and reports through the same status LiveData.
     */
    fun clearOnLogout() {
        viewModelScope.launch(coroutineExceptionHandler(_resultData)) {
            _resultData.postValue(DataResource.Loading(true))
            val result = withContext(Dispatchers.IO) {
                repository.clearDb()
            }
            _resultData.postValue(DataResource.Loading(false))
            _resultData.postValue(result)
        }
    }
}
