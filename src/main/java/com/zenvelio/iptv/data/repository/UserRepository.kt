/*
 * Contract for account operations, each returning a DataResource: sign-up and verification, login
 * and logout, push token handling, subscription packages and billing services, promo codes, OTP
 * and password change, account info, the self-care address, adverts, configuration, countries and
 * home data.
 */
package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.models.home.HomeData
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse
import com.zenvelio.iptv.data.remote.responses.ActiveBillingResponseItem
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.remote.responses.ConfigurationResponse
import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.remote.responses.MobAdvertsResponse
import com.zenvelio.iptv.data.remote.responses.PasswordChangeResponse
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.data.remote.responses.RequestOTPResponse
import com.zenvelio.iptv.data.remote.responses.SelfCareResponse
import com.zenvelio.iptv.data.remote.responses.ServicesListResponseItem
import com.zenvelio.iptv.data.remote.responses.SignUpResponse
import com.zenvelio.iptv.data.remote.responses.SignUpTopChannelResponse
import com.zenvelio.iptv.data.remote.responses.VerifyResponse
import com.zenvelio.iptv.data.remote.responses.VerifyTopChannelResponse

interface UserRepository {
    /**
     * Sign-up and its verification report failures as a SignUpResponse, while every other call
     * uses ResourceError.
     */
    suspend fun registerUser(flavor: AppFlavor, msisdn: String): DataResource<SignUpResponse, SignUpResponse>

    suspend fun verifyUser(flavor: AppFlavor, msisdn: String?, code: String?): DataResource<VerifyResponse, SignUpResponse>

    suspend fun login(username: String?, password: String?, countryId: Int?, platform: String?): DataResource<AuthResponse, ResourceError>

    suspend fun logout(): DataResource<Boolean, ResourceError>

    /**
     * Token calls come in pairs for two push services: deleting takes one token, and registering
     * takes the new one and the one it replaces.
     */
    suspend fun deleteFcmToken(token: String): DataResource<String, ResourceError>

    suspend fun deleteHuaweiToken(token: String): DataResource<String, ResourceError>

    suspend fun registerFcmToken(token: String, oldToken: String): DataResource<String, ResourceError>

    suspend fun registerHuaweiToken(token: String, oldToken: String): DataResource<String, ResourceError>

    /**
     * The package list has non-null entries, while both billing lists may contain null entries
     * that callers have to handle.
     */
    suspend fun getSubscriptionPackagesList(): DataResource<List<PaymentPackagesResponseItem>, ResourceError>

    suspend fun getActiveBillingAccount(): DataResource<List<ActiveBillingResponseItem?>, ResourceError>

    suspend fun getActiveBillingServicesList(): DataResource<List<ServicesListResponseItem?>, ResourceError>

    /**
     * activatePromoCode returns an ErrorResponse as its success value.
     */
    suspend fun activatePromoCode(promoCode: String): DataResource<ErrorResponse, ResourceError>

    /**
     * The OTP pair shares billing account, phone, provider and password. Confirming adds the OTP
     * and a package id passed as a String, whereas the postpaid calls below take it as an Int.
     */
    suspend fun newRequestOtp(billingAccountId: Int?, phone: String?, provider: String?, password: String?): DataResource<BillingServiceResponse, ResourceError>

    suspend fun newConfirmOtp(billingAccountId: Int?, phone: String?, provider: String?, password: String?, otp: String?, packageId: String?): DataResource<BillingServiceResponse, ResourceError>

    /**
     * Postpaid activation names a package and deactivation also names a service, while the prepaid
     * pair takes only the billing account.
     */
    suspend fun activateBillingPostpaid(billingAccountId: Int?, packageId: Int?): DataResource<BillingServiceResponse, ResourceError>

    suspend fun deactivatePostpaidBillingService(billingAccountId: Int?, packageId: Int?, serviceId: Int?): DataResource<BillingServiceResponse, ResourceError>

    suspend fun activateBillingPrepaid(billingAccountId: Int?): DataResource<BillingServiceResponse, ResourceError>

    suspend fun deactivatePrepaidBillingService(billingAccountId: Int?): DataResource<BillingServiceResponse, ResourceError>

    suspend fun getInfoDataFor(flavor: AppFlavor): DataResource<AccountInfoResponse, ResourceError>

    suspend fun getSelfCareUrl(flavor: AppFlavor): DataResource<SelfCareResponse, ResourceError>

    suspend fun addSupportCallAcceptance(): DataResource<Boolean, ResourceError>

    suspend fun getAdverts(): DataResource<MobAdvertsResponse, ResourceError>

    suspend fun getConfiguration(platform: String, version: String): DataResource<ConfigurationResponse, ResourceError>

    /**
     * requestPasswordChange needs an OTP code next to the phone and new password, while
     * requestOTPForPasswordChange takes only the phone.
     */
    suspend fun requestPasswordChange(phone: String, newPassword: String, otpCode: String): DataResource<PasswordChangeResponse, ResourceError>

    suspend fun requestOTPForPasswordChange(phone: String): DataResource<RequestOTPResponse, ResourceError>

    suspend fun getCountries(flavor: AppFlavor): DataResource<List<Country>, ResourceError>

    /**
     * The top channel sign-up takes a phone, and its verification adds an OTP and a password, both
     * nullable.
     */
    suspend fun registerUserTopChannel(phone: String, flavor: AppFlavor): DataResource<SignUpTopChannelResponse, ResourceError>

    suspend fun verifyUserTopChannel(phone: String?, flavor: AppFlavor, otp: String?, password: String?): DataResource<VerifyTopChannelResponse, ResourceError>

    suspend fun getHomeData(appFlavor: AppFlavor): DataResource<HomeData, ResourceError>
}
