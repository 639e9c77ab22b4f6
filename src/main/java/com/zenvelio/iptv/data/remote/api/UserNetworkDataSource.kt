/*
 * Wraps the remote services behind suspend functions that fill in session and platform details.
 * Four services are built once at construction: userService for sign-up and verify, ourService for
 * login, OTP, billing and account calls, epgService for promo data, and pushService for tokens and
 * configuration. The session id and its name are read from Prefs on every call, so a session
 * stored after construction is picked up without rebuilding anything.
 */
package com.zenvelio.iptv.data.remote.api

import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.basic.NetworkResponse
import com.zenvelio.iptv.data.remote.request.ConfigurationRequest
import com.zenvelio.iptv.data.remote.request.InfoRequest
import com.zenvelio.iptv.data.remote.request.PushTokenRequest
import com.zenvelio.iptv.data.remote.request.SignUpRequest
import com.zenvelio.iptv.data.remote.request.SignUpTopChannelRequest
import com.zenvelio.iptv.data.remote.request.VerifyRequest
import com.zenvelio.iptv.data.remote.request.VerifyTopChannelRequest
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.shared.utils.PassableConstants
import com.zenvelio.iptv.shared.utils.Time
import okhttp3.ResponseBody
import java.util.Calendar

class UserNetworkDataSource(
    val client: UserAPIClient,
    val prefs: Prefs,
    private val passableConstants: PassableConstants
) {
    /**
     * Each of these four builds its own OkHttpClient, so one data source holds four separate
     * clients.
     */
    private val userService = client.create(passableConstants)

    private val ourService = client.createOur(passableConstants)

	private val epgService = client.createEpgService(passableConstants)

    private val pushService = client.createPushService(passableConstants)

    /**
     * These are getters, not stored values, so each call reads Prefs again and uses whatever was
     * written there last.
     */
    private val sessionId get() = prefs.sid
    private val sessionIdName get() = prefs.sidName

    suspend fun signUp(signUpRequest: SignUpRequest) =
        userService.signUpUser(signUpRequest)

    suspend fun signUpTopChannel(signUpRequest: SignUpTopChannelRequest) =
        ourService.signUpUserTopChannel(signUpRequest)

    suspend fun verify(verifyRequest: VerifyRequest) =
        userService.verifyUser(verifyRequest)


    /**
     * A partnerId of -1 is sent as a null customerId, and a null type falls back to the platform
     * value as deviceId; for example, partnerId = -1 with type = null sends customerId null and
     * the platform device id.
     */
    suspend fun login(
        username: String,
        password: String,
        partnerId: Int?,
        type: String?
    ) = ourService.login(
        username = username,
        password = password,
        deviceId = type ?: passableConstants.platform.value,
        customerId = if (partnerId == -1) null else partnerId
    )

	/**
	 * Requests promo data for the last seven days up to now, passing the older timestamp first;
	 * for example, now on the 20th at 12:00 gives a range from the 13th at 12:00 to the 20th at
	 * 12:00, both formatted by compatTimestampFormat.
	 */
	suspend fun getEpgPromoData(): NetworkResponse<ResponseBody, ErrorResponse> {
		val cal1 = Time.calendarTimeZone
		val cal2 = Time.calendarTimeZone
		// This subtracts seven days from now, rolling back into the previous month when needed.
		// Time of day is kept from now.
		cal2.add(Calendar.DAY_OF_MONTH, -7)
		val ed1 = cal1.time
		val ed2 = cal2.time
		val stD1 = Time.compatTimestampFormat.format(ed1)
		val stD2 = Time.compatTimestampFormat.format(ed2)
		return epgService.getHomeEpgPromoData(stD2, stD1)
	}

    /**
     * The provider default "arena" is sent as system only when the argument is omitted, and an
     * explicit null goes through as null. partnerId -1 and a null type are mapped as in login.
     */
    suspend fun newConfirmOtp(
        partnerId: Int?,
        phoneNumber: String?,
        provider: String? = "arena",
        otp: String?,
        password: String?,
        type: String?
    ): NetworkResponse<BillingServiceResponse, ErrorResponse> {
        return ourService.newConfirmOtp(
            customerId = if (partnerId == -1) null else partnerId,
            phoneNumber = phoneNumber,
            system = provider,
            otp = otp,
            password = password,
            deviceId = type ?: passableConstants.platform.value
        )
    }

    /**
     * Uses the same mapping as newConfirmOtp, without the OTP and password.
     */
    suspend fun newRequestOtp(
        partnerId: Int?,
        phoneNumber: String?,
        provider: String? = "arena",
        type: String?
    ) = ourService.newRequestOtp(
        customerId = if (partnerId == -1) null else partnerId,
        phoneNumber = phoneNumber,
        system = provider,
        deviceId = type ?: passableConstants.platform.value
    )

    /**
     * Prepaid activation passes packageId as the serviceId parameter.
     */
    suspend fun activateBillingPrepaid(packageId: Int?) = ourService.activateBillingPrepaid(
        token = sessionId,
        tokenName = sessionIdName,
        serviceId = packageId
    )

    /**
     * Calls the postpaid activation endpoint, sending both ids together with the session token.
     */
    suspend fun activateBillingService(
        billingAccountId: Int?,
        packageId: Int?
    ) = ourService.activateBillingPostpaid(
        token = sessionId,
        tokenName = sessionIdName,
        billingAccountId = billingAccountId,
        packageId = packageId
    )

    suspend fun activatePromoCode(
        promoCode: String
    ) = ourService.activatePromoCode(
        token = sessionId,
        tokenName = sessionIdName,
        promoCode = promoCode
    )

    suspend fun addSupportCallAcceptance() =
        ourService.userAllowedSupportContact(
            token = sessionId,
            tokenName = sessionIdName
        )

    suspend fun deactivatePostpaidBillingService(
        billingAccountId: Int?,
        packageId: Int?,
        serviceId: Int?
    ) = ourService.deactivatePostpaidBillingService(
        token = sessionId,
        tokenName = sessionIdName,

        billingAccountId = billingAccountId,
        packageId = packageId,
        serviceId = serviceId
    )

    /**
     * As in activateBillingPrepaid, packageId is sent as serviceId.
     */
    suspend fun deactivatePrepaidBillingService(packageId: Int?) = ourService.deactivatePrepaidBillingService(
        token = sessionId,
        tokenName = sessionIdName,

        serviceId = packageId
    )

    /**
     * Returns the raw Retrofit Response; a non-2xx status comes back inside it rather than being
     * thrown, so callers must check isSuccessful.
     */
    suspend fun deletePushToken(pushTokenRequest: PushTokenRequest) =
        pushService.deletePushToken(pushTokenRequest)

    suspend fun getActiveBillingAccount() = ourService.getActiveBillingAccount(
        token = sessionId,
        tokenName = sessionIdName
    )

    suspend fun getActiveBillingServicesList() = ourService.getActiveBillingServicesList(
        token = sessionId,
        tokenName = sessionIdName
    )

    /**
     * Configuration goes through the push service and its base URL, not through ourService.
     */
    suspend fun getConfiguration(
        configurationRequest: ConfigurationRequest
    ) = pushService.getConfiguration(configurationRequest)

    suspend fun getCountries(flavor: AppFlavor) =
        ourService.getCountries(
            locale = flavor.value
        )

    /**
     * Unlike most session calls, the session, platform and locale travel in an InfoRequest body
     * rather than as separate arguments.
     */
    suspend fun getInfoData(flavor: AppFlavor) =
        ourService.getInformationSupportData(
            infoBody = InfoRequest(
                token = sessionId,
                tokenName = sessionIdName,
                deviceId = passableConstants.platform.value,
                locale = flavor.value
            )
        )

    suspend fun getMobAdverts() =
        ourService.getMobAdverts(
            token = sessionId,
            tokenName = sessionIdName
        )

    suspend fun getSubscriptionPackagesList() =
        ourService.getSubscriptionPackagesList(
            token = sessionId,
            tokenName = sessionIdName
        )

    suspend fun getUrlForSelfCare(app: AppFlavor) =
        ourService.getLinkForUserProfile(
			tokenName = sessionIdName,
			token = sessionId,
            locale = app.value
        )

    /**
     * deviceId is always the configured platform here, unlike login, which lets a type override
     * it.
     */
    suspend fun logout() =
        ourService.logout(
			tokenName = sessionIdName,
			token = sessionId,
            deviceId = passableConstants.platform.value
        )

	suspend fun registerPushToken(pushTokenRequest: PushTokenRequest) =
        pushService.registerPushToken(pushTokenRequest)

    /**
     * The password-change OTP calls carry no session token.
     */
    suspend fun requestOTPForPasswordChange(
        phoneNumber: String
    ) = ourService.requestOTP(phoneNumber)

    suspend fun requestPasswordChange(
        phoneNumber: String,
        newPassword: String,
        otp: String
    ) =
        ourService.requestPasswordChange(
            phoneNumber = phoneNumber,
            newPassword = newPassword,
            otp = otp
        )

    /**
     * Top-channel verify goes through ourService while verify goes through userService, so the two
     * use different base URLs and call adapters.
     */
    suspend fun verifyTopChannel(verifyRequest: VerifyTopChannelRequest) =
        ourService.verifyUserTopChannel(verifyRequest)
}
