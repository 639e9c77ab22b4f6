/*
 * Gives subclasses a coroutine exception handler that turns any uncaught failure of a launched
 * coroutine into an UnknownError posted to the given LiveData, so observers receive failures as
 * data.
 */
package com.zenvelio.iptv.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvelio.iptv.data.local.DataResource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

open class BaseViewModel<T, U> : ViewModel() {
    fun <R> coroutineExceptionHandler(data: MutableLiveData<DataResource<R, U>>): CoroutineExceptionHandler =
        object : CoroutineExceptionHandler,
            AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                // postValue is used because the handler may run off the main thread.
                data.postValue(DataResource.UnknownError(exception))
            }
        }
}
