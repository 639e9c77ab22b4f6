/*
 * Loads the watched movie items for a group category from VodRepository and publishes them in
 * groups. The query runs on the IO dispatcher, and Loading(true) and Loading(false) are posted
 * around it.
 */
package com.zenvelio.iptv.data.viewmodels.vod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WatchedItemsViewModel(private val repository: VodRepository) :
    BaseViewModel<List<VodItem>, ResourceError>() {

    private val mutableGroups = MutableLiveData<DataResource<List<VodItem>, ResourceError>>()
    val groups: LiveData<DataResource<List<VodItem>, ResourceError>> get() = mutableGroups

    /**
     * The category is turned into a string with toReceivedString, and a null result is sent as an
     * empty string.
     */
    fun getWatchedMovies(adult: VodGroupCategory) {

        viewModelScope.launch(
            coroutineExceptionHandler(
                mutableGroups
            )
        ) {

            mutableGroups.postValue(DataResource.Loading(true))

            // The repository call runs on Dispatchers.IO while this coroutine suspends, then
            // resumes in viewModelScope to post the result.
            val response = withContext(Dispatchers.IO) {
                repository.getWatchedVodMovieItems(adult.toReceivedString() ?: "")
            }

            mutableGroups.postValue(DataResource.Loading(false))

            mutableGroups.postValue(response)
        }
    }

}
