/*
 * Asks ChannelRepository for a channel's stream address and publishes the result, success or
 * error, through playUrl.
 */
package com.zenvelio.iptv.data.viewmodels.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.data.repository.ChannelRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class ChannelPlayUrlViewModel(private val repository: ChannelRepository) :
    BaseViewModel<PlayChannelSuccess, ResourceError>() {

    private val _playUrl = MutableLiveData<DataResource<PlayChannelSuccess, ResourceError>>()
    val playUrl: LiveData<DataResource<PlayChannelSuccess, ResourceError>> = _playUrl

    /**
     * A null channel id requests nothing. A null time asks for the live stream.
     */
    fun getStreamUrl(forCast: Boolean, channelId: Int?, requestedTime: DateTime? = null) {
        channelId ?: return
        // The exception handler is built around _playUrl, the same LiveData the result is posted
        // to.
        viewModelScope.launch(coroutineExceptionHandler(_playUrl)) {
            // postValue may merge results that arrive close together, so an observer can see only
            // the last of two quick requests.
            _playUrl.postValue(repository.getPlayUrlWith(forCast, channelId, requestedTime))
        }
    }
}
