/*
 * Loads the programme guide for one channel and publishes it paired with that channel, so
 * observers know which channel the entry belongs to. Nothing is launched or posted for a null
 * channel or one whose epgProvided is false, and no Loading state is ever posted.
 */
package com.zenvelio.iptv.data.viewmodels.channel

import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.LiveEvent
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.data.repository.ChannelRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class ChannelEpgViewModel(private val repository: ChannelRepository) :
    BaseViewModel<Pair<EpgDataEntry, Channel>, ResourceError>() {

    private val _epgEvent: LiveEvent<DataResource<Pair<EpgDataEntry, Channel>, ResourceError>> =
        LiveEvent()
    val epgProgramme: LiveEvent<DataResource<Pair<EpgDataEntry, Channel>, ResourceError>> =
        _epgEvent

    fun getEpgFor(channel: Channel?, forCast: Boolean) {
        if (channel != null && channel.epgProvided) {
            viewModelScope.launch(coroutineExceptionHandler(_epgEvent)) {
                // The repository call runs on viewModelScope's dispatcher with no withContext
                // switch. A Loading result is dropped, while Error and UnknownError are forwarded
                // unchanged.
                when (val epgData = repository.loadEPG(forCast, channel, true)) {
                    is DataResource.Success -> _epgEvent.postValue(
                        DataResource.Success(Pair(epgData.body, channel))
                    )
                    is DataResource.Error -> _epgEvent.postValue(epgData)
                    is DataResource.UnknownError -> _epgEvent.postValue(epgData)
                    is DataResource.Loading -> {}
                }
            }
        }
    }
}
