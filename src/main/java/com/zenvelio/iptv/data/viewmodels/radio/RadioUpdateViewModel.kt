/*
 * Changes a radio's favorite value through RadioRepository and reports the repository's answer, a
 * list of radio groups, through the radio LiveData. update posts a loading state and then runs
 * updateFavorite on the IO dispatcher within viewModelScope. It posts the returned DataResource,
 * and errors go to the handler built around the same LiveData.
 */
package com.zenvelio.iptv.data.viewmodels.radio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.radio.Radio
import com.zenvelio.iptv.data.models.radio.RadioGroup
import com.zenvelio.iptv.data.repository.RadioRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RadioUpdateViewModel(private val repository: RadioRepository) :
    BaseViewModel<List<RadioGroup>, ResourceError>() {

    private val mutableRadio = MutableLiveData<DataResource<List<RadioGroup>, ResourceError>>()
    val radio: LiveData<DataResource<List<RadioGroup>, ResourceError>> get() = mutableRadio


    /**
     * favorite is handed to the repository unchanged as an Int, and this method does not check its
     * value.
     */
    fun update(radio: Radio, favorite: Int) {
        mutableRadio.postValue(DataResource.Loading(true))
        viewModelScope.launch(coroutineExceptionHandler(mutableRadio)) {
            val result = withContext(Dispatchers.IO) {
                repository.updateFavorite(radio, favorite)
            }

            mutableRadio.postValue(result)
        }
        mutableRadio.postValue(DataResource.Loading(false))
    }

}
