/*
 * Fetches the VOD items for one chosen group and publishes the repository's Pair of group and item
 * list to groups, wrapped in DataResource. getVodDataFor posts Loading(true) and runs the
 * repository call on Dispatchers.IO. It then posts Loading(false) and finally the result.
 */
package com.zenvelio.iptv.data.viewmodels.vod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VodGroupViewModel(
    private val repository: VodRepository
) : BaseViewModel<Pair<VodGroup?, List<VodItem?>?>, ResourceError>() {
    private val mutableGroups: MutableLiveData<DataResource<Pair<VodGroup?, List<VodItem?>?>, ResourceError>> =
        MutableLiveData()
    val groups: LiveData<DataResource<Pair<VodGroup?, List<VodItem?>?>, ResourceError>> =
        mutableGroups

    /**
     * Each call launches an independent coroutine and earlier calls are not cancelled, so
     * overlapping requests each post their own Loading and result values.
     */
    fun getVodDataFor(group: VodGroup) {
        viewModelScope.launch(coroutineExceptionHandler(mutableGroups)) {
            mutableGroups.postValue(DataResource.Loading(true))
            val result = withContext(Dispatchers.IO) {
                repository.getVodItemsFor(group)
            }
            // Loading(false) is posted before the data, so the data is the final value left in
            // groups.
            mutableGroups.postValue(DataResource.Loading(false))
            mutableGroups.postValue(result)
        }
    }

}
