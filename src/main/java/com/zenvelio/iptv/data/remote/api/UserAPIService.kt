/*
 * Declares the Retrofit endpoints as suspend functions. Methods returning NetworkResponse are
 * wrapped by NetworkResponseAdapterFactory, so HTTP errors and failures arrive as values; methods
 * returning Response get a plain Response, and the caller checks the status itself. Nullable form
 * and query parameters are left out of the request when null, following Retrofit's handling of
 * null @Field and @Query values. The session pair does not always come in the same order: some
 * methods take token_name first and others token first, so positional arguments must follow each
 * signature.
 */
package com.zenvelio.iptv.data.remote.api

import com.zenvelio.iptv.data.models.channel.ChannelEpgSyncData
import com.zenvelio.iptv.data.remote.basic.NetworkResponse
import com.zenvelio.iptv.data.remote.request.InfoRequest
import com.zenvelio.iptv.data.remote.request.SignUpRequest
import com.zenvelio.iptv.data.remote.request.SignUpTopChannelRequest
import com.zenvelio.iptv.data.remote.request.VerifyRequest
import com.zenvelio.iptv.data.remote.request.VerifyTopChannelRequest
import com.zenvelio.iptv.data.remote.responses.ActiveBillingResponseItem
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.remote.responses.InfoFullResponse
import com.zenvelio.iptv.data.remote.responses.MobAdvertsResponse
import com.zenvelio.iptv.data.remote.responses.PasswordChangeResponse
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.data.remote.responses.PlayUrlResponse
import com.zenvelio.iptv.data.remote.responses.RequestOTPResponse
import com.zenvelio.iptv.data.remote.responses.SelfCareResponse
import com.zenvelio.iptv.data.remote.responses.ServicesListResponseItem
import com.zenvelio.iptv.data.remote.responses.SignUpResponse
import com.zenvelio.iptv.data.remote.responses.SignUpTopChannelResponse
import com.zenvelio.iptv.data.remote.responses.VerifyTopChannelResponse
import com.zenvelio.iptv.data.remote.responses.VodPlayUrlResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * One service for the registration (regEndpoint), main (baseUrl) and EPG (epgEndpoint) hosts;
 * each client calls only the paths of its host.
 */
interface UserAPIService {
    // regEndpoint, through UserAPIClient.create (no NetworkResponse adapter)
    @POST("signup")
    suspend fun signUpUser(@Body signUpRequest: SignUpRequest): Response<SignUpResponse>

    /**
     * The body comes back unparsed. The caller must read or close the ResponseBody, and a non-2xx
     * status does not throw.
     */
    @POST("verify")
    suspend fun verifyUser(@Body verifyRequest: VerifyRequest): Response<ResponseBody>

    // baseUrl
    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("device_id") deviceId: String,
        @Field("customer_id") customerId: Int?
    ): NetworkResponse<AuthResponse, ErrorResponse>

    /**
     * Takes tokenName before token, the reverse of most billing calls. A null token or token_name
     * is simply left out of the form.
     */
    @FormUrlEncoded
    @POST("logout")
    suspend fun logout(
        @Field("token_name") tokenName: String?,
        @Field("token") token: String?,
        @Field("device_id") deviceId: String
    ): NetworkResponse<ResponseBody, ErrorResponse>

    /**
     * Returns a plain Response, so NetworkResponseAdapterFactory declines it and a non-2xx status
     * is returned as is rather than mapped to ApiError.
     */
    @GET("countries")
    suspend fun getCountries(@Query("locale") locale: String): Response<ResponseBody>

    /**
     * Posts an InfoRequest as the body, whose adapter writes token, token_name, device_id and
     * locale.
     */
    @POST("info")
    suspend fun getInformationSupportData(@Body infoBody: InfoRequest): NetworkResponse<InfoFullResponse, ErrorResponse>

    /**
     * tokenName comes first here; locale is non-null and always sent.
     */
    @GET("selfcare")
    suspend fun getLinkForUserProfile(
        @Query("token_name") tokenName: String?,
        @Query("token") token: String?,
        @Query("locale") locale: String
    ): NetworkResponse<SelfCareResponse, ErrorResponse>

    /**
     * Token comes first, then token_name; the adverts and billing packages, accounts and services
     * calls share this order.
     */
    @GET("adverts")
    suspend fun getMobAdverts(
        @Query("token") token: String?,
        @Query("token_name") tokenName: String?
    ): NetworkResponse<MobAdvertsResponse, ErrorResponse>

    @GET("billing/packages")
    suspend fun getSubscriptionPackagesList(
        @Query("token") token: String?,
        @Query("token_name") tokenName: String?
    ): NetworkResponse<List<PaymentPackagesResponseItem>, ErrorResponse>

    /**
     * List items are nullable, so callers must expect null entries even in a successful list.
     */
    @GET("billing/accounts")
    suspend fun getActiveBillingAccount(
        @Query("token") token: String?,
        @Query("token_name") tokenName: String?
    ): NetworkResponse<List<ActiveBillingResponseItem?>, ErrorResponse>

    @GET("billing/services")
    suspend fun getActiveBillingServicesList(
        @Query("token") token: String?,
        @Query("token_name") tokenName: String?
    ): NetworkResponse<List<ServicesListResponseItem?>, ErrorResponse>

    /**
     * Both the success body and the error body decode as ErrorResponse, so only the Success or
     * ApiError branch tells the outcome apart.
     */
    @FormUrlEncoded
    @POST("promo")
    suspend fun activatePromoCode(
        @Field("token") token: String?,
        @Field("token_name") tokenName: String?,
        @Field("promo_code") promoCode: String
    ): NetworkResponse<ErrorResponse, ErrorResponse>

    /**
     * Postpaid calls identify the target by billing_account_id and package_id. Postpaid
     * deactivation also sends service_id, and prepaid calls send service_id alone.
     */
    @FormUrlEncoded
    @POST("billing/postpaid/activate")
    suspend fun activateBillingPostpaid(
        @Field("token") token: String?,
        @Field("token_name") tokenName: String?,
        @Field("billing_account_id") billingAccountId: Int?,
        @Field("package_id") packageId: Int?
    ): NetworkResponse<BillingServiceResponse, ErrorResponse>

    @FormUrlEncoded
    @POST("billing/prepaid/activate")
    suspend fun activateBillingPrepaid(
        @Field("token") token: String?,
        @Field("token_name") tokenName: String?,
        @Field("service_id") serviceId: Int?
    ): NetworkResponse<BillingServiceResponse, ErrorResponse>

    @FormUrlEncoded
    @POST("billing/postpaid/deactivate")
    suspend fun deactivatePostpaidBillingService(
        @Field("token") token: String?,
        @Field("token_name") tokenName: String?,
        @Field("billing_account_id") billingAccountId: Int?,
        @Field("package_id") packageId: Int?,
        @Field("service_id") serviceId: Int?
    ): NetworkResponse<BillingServiceResponse, ErrorResponse>

    @FormUrlEncoded
    @POST("billing/prepaid/deactivate")
    suspend fun deactivatePrepaidBillingService(
        @Field("token") token: String?,
        @Field("token_name") tokenName: String?,
        @Field("service_id") serviceId: Int?
    ): NetworkResponse<BillingServiceResponse, ErrorResponse>

    /**
     * device_id is the only non-null field, so it is always in the form. otp/confirm sends the
     * same customer_id, phone, system and device_id and adds otp and password.
     */
    @FormUrlEncoded
    @POST("otp/request")
    suspend fun newRequestOtp(
        @Field("customer_id") customerId: Int?,
        @Field("phone") phoneNumber: String?,
        @Field("system") system: String?,
        @Field("device_id") deviceId: String
    ): NetworkResponse<BillingServiceResponse, ErrorResponse>

    @FormUrlEncoded
    @POST("otp/confirm")
    suspend fun newConfirmOtp(
        @Field("customer_id") customerId: Int?,
        @Field("phone") phoneNumber: String?,
        @Field("system") system: String?,
        @Field("otp") otp: String?,
        @Field("password") password: String?,
        @Field("device_id") deviceId: String
    ): NetworkResponse<BillingServiceResponse, ErrorResponse>

    /**
     * Sends the phone alone. password/change takes the same phone together with otp and
     * new_password, all three non-null.
     */
    @FormUrlEncoded
    @POST("password/otp")
    suspend fun requestOTP(@Field("phone") phoneNumber: String): NetworkResponse<RequestOTPResponse, ErrorResponse>

    @FormUrlEncoded
    @POST("password/change")
    suspend fun requestPasswordChange(
        @Field("phone") phoneNumber: String,
        @Field("new_password") newPassword: String,
        @Field("otp") otp: String
    ): NetworkResponse<PasswordChangeResponse, ErrorResponse>

    /**
     * Sends a JSON body like signup and verify, but on the main host and wrapped in
     * NetworkResponse.
     */
    @POST("topchannel/signup")
    suspend fun signUpUserTopChannel(@Body signUpRequest: SignUpTopChannelRequest): NetworkResponse<SignUpTopChannelResponse, ErrorResponse>

    @POST("topchannel/verify")
    suspend fun verifyUserTopChannel(@Body verifyRequest: VerifyTopChannelRequest): NetworkResponse<VerifyTopChannelResponse, ErrorResponse>

    /**
     * token comes first. A successful body stays raw, so the caller must close it.
     */
    @FormUrlEncoded
    @POST("support/accept")
    suspend fun userAllowedSupportContact(
        @Field("token") token: String?,
        @Field("token_name") tokenName: String?
    ): NetworkResponse<ResponseBody, ErrorResponse>

    // baseUrl, through APIClient (NetworkDataSource)
    @GET("channels")
    suspend fun getGroupsWithChannels(
        @Query("token") token: String?,
        @Query("token_name") tokenName: String?,
        @Query("group_id") groupId: Int,
        @Query("sub_id") subId: Int?
    ): NetworkResponse<ResponseBody, ErrorResponse>

    /**
     * channel_id and minutes are both non-null and always sent.
     */
    @GET("channel/play")
    suspend fun getChannelPlayUrl(
        @Query("token") token: String?,
        @Query("token_name") tokenName: String?,
        @Query("channel_id") channelId: Int,
        @Query("minutes") minutes: Int
    ): NetworkResponse<PlayUrlResponse, ErrorResponse>

    /**
     * As with channels and radio, Success holds an unparsed ResponseBody. refresh is sent as the
     * text true or false.
     */
    @GET("vod")
    suspend fun getVodGroups(
        @Query("token") token: String?,
        @Query("token_name") tokenName: String?,
        @Query("refresh") refresh: Boolean
    ): NetworkResponse<ResponseBody, ErrorResponse>

    /**
     * vod_id is always sent, and the decoded body is VodPlayUrlResponse rather than the channel's
     * PlayUrlResponse.
     */
    @GET("vod/play")
    suspend fun getVodPlayUrl(
        @Query("token") token: String?,
        @Query("token_name") tokenName: String?,
        @Query("vod_id") vodId: Int
    ): NetworkResponse<VodPlayUrlResponse, ErrorResponse>

    /**
     * Only the session pair is sent, and Success holds the raw body.
     */
    @GET("radio")
    suspend fun getRadioGroups(
        @Query("token") token: String?,
        @Query("token_name") tokenName: String?
    ): NetworkResponse<ResponseBody, ErrorResponse>

    // epgEndpoint
    @GET("promo")
    suspend fun getHomeEpgPromoData(
        @Query("from") from: String,
        @Query("to") to: String
    ): NetworkResponse<ResponseBody, ErrorResponse>

    /**
     * A null channelId drops channel_id from the URL. The response is a JSON object whose values
     * have the shape that ChannelEpgSyncDataJsonAdapter reads.
     */
    @GET("channel")
    suspend fun getEpgForChannel(
        @Query("channel_id") channelId: Int?,
        @Query("full") fullContent: Boolean
    ): NetworkResponse<Map<String, ChannelEpgSyncData>, ErrorResponse>
}
