/*
 * Converts Retrofit responses into DataResource results with Moshi adapters and org.json, and
 * writes credentials and session data to Prefs. The error bodies of sign-up and verification calls
 * are both decoded as SignUpResponse through parseErrorBody and paired with the HTTP status code.
 */
package com.zenvelio.iptv.data.local.user

import com.squareup.moshi.Moshi
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.data.remote.responses.SignUpResponse
import com.zenvelio.iptv.data.remote.responses.VerifyResponse
import okhttp3.ResponseBody
import org.json.JSONArray
import retrofit2.Response

class UserLocalDataSourceImpl(moshi: Moshi, private val prefs: Prefs) : UserLocalDataSource {

    private val signUpAdapter = moshi.adapter(SignUpResponse::class.java)
    private val verifyAdapter = moshi.adapter(VerifyResponse::class.java)

    /**
     * If the error body is missing or decodes to null, the error payload is null but the status
     * code is kept.
     */
    override fun parseSignUpErrorResponse(response: Response<SignUpResponse>): DataResource<SignUpResponse, SignUpResponse> =
        DataResource.Error(parseErrorBody(response), response.code())

    override fun parseVerifyResponseJson(body: ResponseBody?): DataResource<VerifyResponse, SignUpResponse> {
        val verifyResponse = body?.string()?.let { verifyAdapter.fromJson(it) }
        // A null body, or JSON that decodes to null, becomes an error with a null payload.
        return if (verifyResponse != null) DataResource.Success(verifyResponse) else DataResource.Error(null)
    }

    override fun parseVerifyErrorResponse(response: Response<ResponseBody>): DataResource<VerifyResponse, SignUpResponse> =
        DataResource.Error(parseErrorBody(response), response.code())

    override fun parseCountryJson(body: ResponseBody?): List<Country> {
        // A null body is read as an empty array, so it gives an empty list; missing keys become
        // empty strings through optString.
        val countries = JSONArray(body?.string() ?: "[]")
        return (0 until countries.length()).map { i ->
            val country = countries.getJSONObject(i)
            Country(
                name = country.optString("name"),
                code = country.optString("code"),
                imsi = country.optString("imsi"),
                iso2Code = country.optString("iso2Code")
            )
        }
    }

    override fun saveAuthResponse(username: String, password: String, authResponse: AuthResponse): DataResource<AuthResponse, ResourceError> {
        // Credentials, then the session id, then the partner id are written; the partner id is set
        // only when both account and partnerId are non-null, and otherwise the stored value is
        // left as it was.
        prefs.setCredentials(username, password)
        prefs.setSid(authResponse.sid, authResponse.sidName)
        authResponse.account?.partnerId?.let { prefs.partnerId = it }
        return DataResource.Success(authResponse)
    }

    /**
     * string() consumes the OkHttp error body, so the body can be read only once.
     */
    private fun parseErrorBody(response: Response<*>): SignUpResponse? =
        response.errorBody()?.string()?.let { signUpAdapter.fromJson(it) }
}
