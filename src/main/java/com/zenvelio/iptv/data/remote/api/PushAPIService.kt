/*
 * Declares push calls: register or delete a device token and fetch configuration. Token calls
 * return raw Retrofit responses, while getConfiguration returns a NetworkResponse, so its Retrofit
 * instance needs NetworkResponseAdapterFactory.
 */
package com.zenvelio.iptv.data.remote.api

import com.zenvelio.iptv.data.remote.basic.NetworkResponse
import com.zenvelio.iptv.data.remote.request.ConfigurationRequest
import com.zenvelio.iptv.data.remote.request.PushTokenRequest
import com.zenvelio.iptv.data.remote.responses.ConfigurationResponse
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

interface PushAPIService {
	@POST("deviceToken")
	suspend fun registerPushToken(@Body pushTokenRequest: PushTokenRequest): Response<ResponseBody>

	@HTTP(method = "DELETE", path = "deviceToken", hasBody = true)
	suspend fun deletePushToken(@Body pushTokenRequest: PushTokenRequest): Response<ResponseBody>

	@POST("configuration/getConfig")
	suspend fun getConfiguration(
		@Body configurationRequest: ConfigurationRequest
	): NetworkResponse<ConfigurationResponse, ErrorResponse>
}
