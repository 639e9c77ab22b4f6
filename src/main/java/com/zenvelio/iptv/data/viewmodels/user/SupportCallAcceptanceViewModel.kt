/*
 * Records a support-call acceptance through UserRepository and reports the Boolean outcome,
 * wrapped in DataResource, through read-only data. supportCallAcceptance takes no arguments and
 * runs the call in viewModelScope with the handler built from result.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class SupportCallAcceptanceViewModel(private val repository: UserRepository) :
    BaseViewModel<Boolean, ResourceError>() {
    /**
     * Holds the latest posted outcome, so an observer that subscribes after the call finishes
     * still receives it.
     */
    private val _result: MutableLiveData<DataResource<Boolean, ResourceError>> = MutableLiveData()
    private val result: MutableLiveData<DataResource<Boolean, ResourceError>>
        get() = _result

    val data: LiveData<DataResource<Boolean, ResourceError>>
        get() = result


    fun supportCallAcceptance() {
        viewModelScope.launch(coroutineExceptionHandler(result)) {
            val res = repository.addSupportCallAcceptance()
            result.postValue(res)
        }
    }
}
