/*
 * Loads all favorite VOD items through the repository and publishes the list to groups, wrapped in
 * DataResource. Each getFavorites call posts Loading(true) and runs the query on Dispatchers.IO.
 * It then posts Loading(false) followed by the repository result, so the last value left in groups
 * is the result.
 */
package com.zenvelio.iptv.data.viewmodels.vod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoriteVodItemsViewModel(
    private val repository: VodRepository
) : BaseViewModel<List<VodItem?>, ResourceError>() {
    private val mutableGroups: MutableLiveData<DataResource<List<VodItem?>, ResourceError>> =
        MutableLiveData<DataResource<List<VodItem?>, ResourceError>>()
    val groups: LiveData<DataResource<List<VodItem?>, ResourceError>> = mutableGroups

    fun getFavorites() {
        viewModelScope.launch(coroutineExceptionHandler(mutableGroups)) {
            mutableGroups.postValue(DataResource.Loading(true))
            // withContext suspends this coroutine until the IO-bound repository call returns,
            // which keeps the query off the main thread that viewModelScope starts on.
            val result = withContext(Dispatchers.IO) {
                repository.getAllFavorites()
            }
            mutableGroups.postValue(DataResource.Loading(false))
            mutableGroups.postValue(result)
        }
    }

}
