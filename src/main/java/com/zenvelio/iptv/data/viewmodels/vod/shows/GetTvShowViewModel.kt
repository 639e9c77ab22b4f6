/*
 * Loads a single TV show by id and exposes it as LiveData of DataResource. Observers receive a
 * loading value first and then the repository's result, or whatever coroutineExceptionHandler
 * produces for the same LiveData.
 */
package com.zenvelio.iptv.data.viewmodels.vod.shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class GetTvShowViewModel(private val repository: VodRepository) : BaseViewModel<TvShow, ResourceError>() {
    private val mutableTvShow = MutableLiveData<DataResource<TvShow, ResourceError>>()
    val tvShow: LiveData<DataResource<TvShow, ResourceError>> = mutableTvShow

    fun getTvShowBy(id: Int?) {
        // A null id posts nothing, not even the loading state.
        if (id == null) return
        // This loading value is posted before the coroutine starts. If observers are active when
        // it arrives, they can show progress before the repository responds.
        mutableTvShow.postValue(DataResource.Loading(true))
        viewModelScope.launch(coroutineExceptionHandler(mutableTvShow)) {
            mutableTvShow.postValue(repository.getTvShowBy(id))
        }
    }
}
