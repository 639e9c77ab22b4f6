/*
 * Fetches channel groups from the repository on the IO dispatcher and publishes Loading(true),
 * Loading(false) and then the result through groups, in that order. Uncaught exceptions arrive as
 * UnknownError through the base handler.
 */
package com.zenvelio.iptv.data.viewmodels.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.repository.ChannelRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelGroupsViewModel(private val repository: ChannelRepository) :
    BaseViewModel<List<ChannelGroup>, ResourceError>() {
    private val _groupsData: MutableLiveData<DataResource<List<ChannelGroup>, ResourceError>> =
        MutableLiveData()
    val groups: LiveData<DataResource<List<ChannelGroup>, ResourceError>> =
        _groupsData

    /**
     * refresh, page and pageSize pass straight to getChannelGroupsBy. By default page 0 is
     * requested with a null pageSize, and what null means is left to the repository.
     */
    fun getChannelsBy(refresh: Boolean, page: Int = 0, pageSize: Int? = null) {
        viewModelScope.launch(coroutineExceptionHandler(_groupsData)) {
            _groupsData.postValue(DataResource.Loading(true))
            val result = withContext(Dispatchers.IO) {
                repository.getChannelGroupsBy(refresh, page, pageSize)
            }
            _groupsData.postValue(DataResource.Loading(false))
            _groupsData.postValue(result)
        }
    }
}
