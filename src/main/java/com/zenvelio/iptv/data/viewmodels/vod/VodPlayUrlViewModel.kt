/*
 * Fetches a play URL for one video item through VodRepository and exposes the result in playData,
 * posting Loading(true) before the request starts.
 */
package com.zenvelio.iptv.data.viewmodels.vod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.PlaySuccess
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class VodPlayUrlViewModel(
    private val repository: VodRepository
) : BaseViewModel<PlaySuccess, ResourceError>() {

    private val mutablePlayData = MutableLiveData<DataResource<PlaySuccess, ResourceError>>()
    val playData: LiveData<DataResource<PlaySuccess, ResourceError>> get() = mutablePlayData

    fun requestPlayUrl(force: Boolean, itemId: Int?) {

        // A null itemId ends the call silently, and no loading state or request is posted.
        itemId ?: return

        mutablePlayData.postValue(DataResource.Loading(true))

        viewModelScope.launch(
            coroutineExceptionHandler(
                mutablePlayData
            )
        ) {
            // The repository's DataResource replaces the loading state, and force is passed to it
            // untouched.
            mutablePlayData.postValue(repository.getPlayUrlWith(force, itemId))
        }
    }
}
