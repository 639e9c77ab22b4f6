/*
 * Loads the episodes for one season of a TV show and publishes the repository's DataResource
 * through tvShowSeason. Each call starts a new coroutine in viewModelScope.
 */
package com.zenvelio.iptv.data.viewmodels.vod.shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.shows.TvShowSeason
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class GetTvSeasonEpisodesViewModel(private val repository: VodRepository) : BaseViewModel<TvShowSeason, ResourceError>() {
    private val mutableSeason = MutableLiveData<DataResource<TvShowSeason, ResourceError>>()
    val tvShowSeason: LiveData<DataResource<TvShowSeason, ResourceError>> = mutableSeason

    /**
     * Unlike the other loaders, this one takes non-null ids and does not post a loading state
     * first.
     */
    fun getTvShowEpisodesBy(tvShowId: Int, seasonId: Int) {
        viewModelScope.launch(coroutineExceptionHandler(mutableSeason)) {
            // postValue lets this run off the main thread. Observers receive the value later, on
            // the main thread.
            mutableSeason.postValue(repository.getTvShowEpisodesBy(tvShowId, seasonId))
        }
    }
}
