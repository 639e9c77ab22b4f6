/*
 * Contract for turning a response body into radio groups and for changing a station's favorite
 * state; each call returns the refreshed list of groups.
 */
package com.zenvelio.iptv.data.local.radio

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.radio.Radio
import com.zenvelio.iptv.data.models.radio.RadioGroup
import okhttp3.ResponseBody

interface RadioLocalDataSource {
    suspend fun parseAndStoreRadios(body: ResponseBody): DataResource<List<RadioGroup>, ResourceError>

    suspend fun updateFavorite(radio: Radio, favorite: Int): DataResource<List<RadioGroup>, ResourceError>
}
