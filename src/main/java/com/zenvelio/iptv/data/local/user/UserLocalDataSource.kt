/*
 * Contract for turning sign-up, verification and country-list responses into results, and for
 * saving login data after authentication. The error variants carry a parsed SignUpResponse, so
 * verification failures use the same error shape as sign-up failures.
 */
package com.zenvelio.iptv.data.local.user

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.data.remote.responses.SignUpResponse
import com.zenvelio.iptv.data.remote.responses.VerifyResponse
import okhttp3.ResponseBody
import retrofit2.Response

interface UserLocalDataSource {
    fun parseSignUpErrorResponse(response: Response<SignUpResponse>): DataResource<SignUpResponse, SignUpResponse>

    fun parseVerifyResponseJson(body: ResponseBody?): DataResource<VerifyResponse, SignUpResponse>

    fun parseVerifyErrorResponse(response: Response<ResponseBody>): DataResource<VerifyResponse, SignUpResponse>

    /**
     * Returns a plain list rather than a wrapped result.
     */
    fun parseCountryJson(body: ResponseBody?): List<Country>

    fun saveAuthResponse(username: String, password: String, authResponse: AuthResponse): DataResource<AuthResponse, ResourceError>
}
