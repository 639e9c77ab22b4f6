/*
 * Sends an edited TV show episode to VodRepository and republishes the repository's returned
 * DataResource through episode. A coroutine in viewModelScope runs the update, and the handler is
 * built from the same LiveData.
 */
package com.zenvelio.iptv.data.viewmodels.vod.shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class UpdateEpisodeViewModel(private val repository: VodRepository) : BaseViewModel<TvShowEpisode, ResourceError>() {
    private val mutableEpisode = MutableLiveData<DataResource<TvShowEpisode, ResourceError>>()
    val episode: LiveData<DataResource<TvShowEpisode, ResourceError>> = mutableEpisode

    fun update(episode: TvShowEpisode?) {
        // A null episode skips the update entirely, and observers receive no signal.
        if (episode == null) return
        viewModelScope.launch(coroutineExceptionHandler(mutableEpisode)) {
            // Observers get the repository's result for this episode, not the object that was
            // passed in.
            mutableEpisode.postValue(repository.updateEpisode(episode))
        }
    }
}
