/*
 * Submits a promo code to the user repository and publishes the outcome in promoCodeData. The
 * result type is a DataResource of ErrorResponse. promoCodeLiveData and data are other ways to
 * reach the same instance.
 */
package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class ActivatePromoCodeViewModel(val repository: UserRepository) : BaseViewModel<ErrorResponse, ResourceError>() {
    // Define promoCodeData as a public and mutable LiveData property
    val promoCodeData: MutableLiveData<DataResource<ErrorResponse, ResourceError>> = MutableLiveData()

    val promoCodeLiveData: MutableLiveData<DataResource<ErrorResponse, ResourceError>>
        get() = promoCodeData

    /**
     * The code string goes to the repository exactly as given. It is not trimmed here, and an
     * empty string is still sent.
     */
    fun activateBy(promoCode: String) {
        viewModelScope.launch(coroutineExceptionHandler(promoCodeData)) {
            // The coroutine's exception handler is built from promoCodeData, so both paths are
            // tied to this one LiveData.
            promoCodeData.postValue(repository.activatePromoCode(promoCode))
        }
    }

    val data: LiveData<DataResource<ErrorResponse, ResourceError>>
        get() = promoCodeLiveData
}
