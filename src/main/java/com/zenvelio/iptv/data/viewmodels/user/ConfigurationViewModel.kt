/*
 * Fetches the configuration for a platform and version through UserRepository and publishes the
 * repository's DataResource result on data. Each call launches its own coroutine in
 * viewModelScope, which is cancelled when the ViewModel is cleared.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.ConfigurationResponse
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class ConfigurationViewModel(private val repository: UserRepository) :
    BaseViewModel<ConfigurationResponse, ResourceError>() {
    private val mutableData = MutableLiveData<DataResource<ConfigurationResponse, ResourceError>>()
    /**
     * Read-only view of mutableData, so only this class can post results and observers can only
     * read them.
     */
    val data: LiveData<DataResource<ConfigurationResponse, ResourceError>> get() = mutableData

    fun getConfigurationFor(platform: String, version: String) {
        viewModelScope.launch(coroutineExceptionHandler(mutableData)) {
            val config = repository.getConfiguration(platform, version)
            mutableData.postValue(config)
        }
    }
}
