/*
 * Wraps a request outcome as a success body, a loading flag, a typed error body or an unexpected
 * throwable.
 */
package com.zenvelio.iptv.data.local

sealed class DataResource<out T, out U> {
    data class Success<T : Any>(val body: T) : DataResource<T, Nothing>()
    data class Loading(val isLoading: Boolean) : DataResource<Nothing, Nothing>()
    /**
     * The code defaults to -1 when the caller gives none.
     */
    data class Error<U>(val body: U?, val code: Int = -1) : DataResource<Nothing, U>()
    data class UnknownError(val error: Throwable?) : DataResource<Nothing, Nothing>()
}
