/*
 * Sends a channel's favourite flag to ChannelRepository.updateChannel together with its group, and
 * publishes the group list or error it returns through channelGroups.
 */
package com.zenvelio.iptv.data.viewmodels.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.repository.ChannelRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class ChannelUpdateViewModel(private val repository: ChannelRepository) :
    BaseViewModel<List<ChannelGroup>, ResourceError>() {

    private val _channelGroups = MutableLiveData<DataResource<List<ChannelGroup>, ResourceError>>()
    val channelGroups: LiveData<DataResource<List<ChannelGroup>, ResourceError>> = _channelGroups

    /**
     * Toggles the stored favourite flag of the channel; the whole group list comes back. Without a
     * channel or group nothing is requested.
     */
    fun updateFavorite(channel: Channel?, group: ChannelGroup?, favorite: Boolean) {
        if (channel == null || group == null) return
        // The exception handler receives _channelGroups, the same LiveData the result goes to.
        viewModelScope.launch(coroutineExceptionHandler(_channelGroups)) {
            // postValue keeps only the latest of values posted close together, which suits a full
            // list because each result replaces the whole previous one.
            _channelGroups.postValue(repository.updateChannel(channel, group, favorite))
        }
    }
}
