/*
 * Fetches the seasons of one TV show from VodRepository and exposes the result as read-only
 * LiveData. getTvShowSeasonsBy launches a coroutine in viewModelScope and posts the repository's
 * DataResource to mutableSeasons.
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

class GetAllTvSeasonsAndEpisodesViewModel(private val repository: VodRepository) : BaseViewModel<List<TvShowSeason>, ResourceError>() {
    private val mutableSeasons = MutableLiveData<DataResource<List<TvShowSeason>, ResourceError>>()
    val seasons: LiveData<DataResource<List<TvShowSeason>, ResourceError>> = mutableSeasons

    fun getTvShowSeasonsBy(id: Int?) {
        // A null id returns without posting, so observers keep their last value.
        if (id == null) return
        // The exception handler is built from the same LiveData that receives successes, so
        // observers watch a single stream for every outcome.
        viewModelScope.launch(coroutineExceptionHandler(mutableSeasons)) {
            mutableSeasons.postValue(repository.getTvShowSeasonsBy(id))
        }
    }
}
