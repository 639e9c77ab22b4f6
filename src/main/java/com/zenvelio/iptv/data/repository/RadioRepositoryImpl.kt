/*
 * Fetches radio groups from the network and lets the local data source parse and store a
 * successful body and produce the returned list; favourite changes go straight to that local
 * source. Both calls run on the IO dispatcher.
 */
package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.dispatchers.AppDispatchers
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.radio.RadioLocalDataSource
import com.zenvelio.iptv.data.models.radio.Radio
import com.zenvelio.iptv.data.models.radio.RadioGroup
import com.zenvelio.iptv.data.remote.api.NetworkDataSource
import com.zenvelio.iptv.data.remote.basic.NetworkResponse
import kotlinx.coroutines.withContext

class RadioRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val networkDataSource: NetworkDataSource,
    private val dataSource: RadioLocalDataSource
) : RadioRepository {

    override suspend fun getGroupsWithRadios(): DataResource<List<RadioGroup>, ResourceError> =
        withContext(dispatchers.io) {
            // Each network outcome maps to a DataResource. An API error keeps the server's message
            // and error code plus the response code, while network and unknown errors keep only
            // the exception message, which may be null for an unknown error.
            when (val response = networkDataSource.getRadioGroups()) {
                is NetworkResponse.Success -> dataSource.parseAndStoreRadios(response.body)
                is NetworkResponse.ApiError -> DataResource.Error(
                    ResourceError(response.body.error?.message, response.body.error?.serverErrorCode), response.code
                )
                is NetworkResponse.NetworkError -> DataResource.Error(ResourceError(response.error.message, null))
                is NetworkResponse.UnknownError -> DataResource.Error(ResourceError(response.error?.message, null))
            }
        }

    override suspend fun updateFavorite(radio: Radio, favorite: Int): DataResource<List<RadioGroup>, ResourceError> =
        withContext(dispatchers.io) {
            dataSource.updateFavorite(radio, favorite)
        }
}
