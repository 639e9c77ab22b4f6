/*
 * Loads the programme guide for channels that provide one and publishes through data either each
 * channel's current programme paired with the channel, or the repository's error.
 */
package com.zenvelio.iptv.data.viewmodels.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.repository.ChannelRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The current programme of each of several channels, one result per channel.
 */
class ChannelsEpgViewModel(private val repository: ChannelRepository) :
    BaseViewModel<Pair<ChannelEpgProgramme, Channel>, ResourceError>() {

    private val _data = MutableLiveData<DataResource<Pair<ChannelEpgProgramme, Channel>, ResourceError>>()
    val data: LiveData<DataResource<Pair<ChannelEpgProgramme, Channel>, ResourceError>> = _data

    fun getEpgFor(channels: List<Channel>?) {
        // A null list does nothing and channels without epgProvided are skipped. Each other
        // channel gets its own coroutine, so results arrive in completion order rather than list
        // order.
        channels?.filter { it.epgProvided }?.forEach { fetchEpgFor(it) }
    }

    /**
     * Results are set, not posted, so that no channel's result replaces another's unseen.
     */
    fun fetchEpgFor(channel: Channel) {
        viewModelScope.launch(coroutineExceptionHandler(_data)) {
            // Always asks with forCast and fullContent false. A success without a current
            // programme publishes nothing, so such a channel leaves no result.
            when (val epg = repository.loadEPG(false, channel, false)) {
                is DataResource.Success ->
                    epg.body.epgCacheEntry.currentProgramme?.let { _data.value = DataResource.Success(Pair(it, channel)) }
                is DataResource.Error -> _data.value = epg
                is DataResource.UnknownError -> _data.value = epg
                is DataResource.Loading -> {}
            }
        }
    }
}
