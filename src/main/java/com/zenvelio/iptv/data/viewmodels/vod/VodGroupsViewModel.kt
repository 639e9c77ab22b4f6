/*
 * Loads VOD data as a MoviesAndShows value and publishes it to groups, wrapped in DataResource.
 * getVodData posts Loading(true), runs the repository query on Dispatchers.IO, and posts
 * Loading(false) before the result. Exceptions inside the coroutine are passed to the handler that
 * BaseViewModel builds around mutableGroups.
 */
package com.zenvelio.iptv.data.viewmodels.vod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.MoviesAndShows
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VodGroupsViewModel(
    private val repository: VodRepository
) : BaseViewModel<MoviesAndShows, ResourceError>() {
    private val mutableGroups: MutableLiveData<DataResource<MoviesAndShows, ResourceError>> =
        MutableLiveData()
    val groups: LiveData<DataResource<MoviesAndShows, ResourceError>> = mutableGroups

    /**
     * The all flag defaults to false and is passed straight to getAllVodData, so its effect is
     * decided by the repository.
     */
    fun getVodData(all: Boolean = false) {
        viewModelScope.launch(coroutineExceptionHandler(mutableGroups)) {
            mutableGroups.postValue(DataResource.Loading(true))
            val result = withContext(Dispatchers.IO) {
                repository.getAllVodData(all)
            }
            mutableGroups.postValue(DataResource.Loading(false))
            mutableGroups.postValue(result)
        }
    }

}
