/*
 * Loads radio groups, each with its radios, from RadioRepository and exposes the outcome to
 * observers as LiveData. getRadios first publishes a loading state, then queries the repository on
 * the IO dispatcher inside viewModelScope and publishes whichever DataResource the repository
 * returns.
 */
package com.zenvelio.iptv.data.viewmodels.radio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.radio.RadioGroup
import com.zenvelio.iptv.data.repository.RadioRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RadioGroupsViewModel(private val repository: RadioRepository) :
    BaseViewModel<List<RadioGroup>, ResourceError>() {

    /**
     * Only this class writes to this holder; observers read it through the read-only groups
     * property.
     */
    private val mutableGroups = MutableLiveData<DataResource<List<RadioGroup>, ResourceError>>()
    val groups: LiveData<DataResource<List<RadioGroup>, ResourceError>> get() = mutableGroups


    fun getRadios() {
        mutableGroups.postValue(DataResource.Loading(true))

        // Errors thrown in this coroutine go to the handler built from mutableGroups, so they
        // reach the same observers.
        viewModelScope.launch(coroutineExceptionHandler(mutableGroups)) {
            val result = withContext(Dispatchers.IO) {
                repository.getGroupsWithRadios()
            }

            mutableGroups.postValue(result)
        }
    }

}
