/*
 * Wraps the user-account network calls and turns each reply into a DataResource success or error
 * for the layers above. These calls cover sign-up, verification, login, push tokens, billing,
 * account info, configuration, password change and home-screen content. Most methods move to
 * dispatchers.io, make one UserNetworkDataSource call and map the four NetworkResponse outcomes
 * the same way: Success passes the body on, ApiError carries the server message, server error code
 * and HTTP status, and NetworkError or UnknownError carry only the throwable's message. Sign-up,
 * verification and countries instead receive a raw HTTP response and leave parsing to
 * UserLocalDataSource, and a good login is stored through that same local source. getHomeData
 * merges two calls into one HomeData and reports success even when either call fails.
 */
package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.dispatchers.AppDispatchers
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.user.UserLocalDataSource
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.models.home.HomeData
import com.zenvelio.iptv.data.models.home.HomeItemPromo
import com.zenvelio.iptv.data.models.home.HomeItemStream
import com.zenvelio.iptv.data.models.home.HomeType
import com.zenvelio.iptv.data.remote.RestClientUtil
import com.zenvelio.iptv.data.remote.api.UserNetworkDataSource
import com.zenvelio.iptv.data.remote.basic.NetworkResponse
import com.zenvelio.iptv.data.remote.request.ConfigurationRequest
import com.zenvelio.iptv.data.remote.request.PushTokenRequest
import com.zenvelio.iptv.data.remote.request.SignUpRequest
import com.zenvelio.iptv.data.remote.request.SignUpTopChannelRequest
import com.zenvelio.iptv.data.remote.request.VerifyRequest
import com.zenvelio.iptv.data.remote.request.VerifyTopChannelRequest
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse
import com.zenvelio.iptv.data.remote.responses.ActiveBillingResponseItem
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.remote.responses.ConfigurationResponse
import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.remote.responses.InfoFullResponse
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
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Keeps no state of its own beyond the three injected collaborators. The dispatcher bundle
 * supplies the io dispatcher that most methods switch to with withContext, so blocking network and
 * parsing work stays off the caller's thread. Each call is independent, and no method needs
 * another to run first.
 */
class UserRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val networkDataSource: UserNetworkDataSource,
    private val localDataSource: UserLocalDataSource
) : UserRepository {
    /**
     * Sends the number in a SignUpRequest with flavor.value as appFlavor. Both type arguments are
     * SignUpResponse, so the error side is also a parsed sign-up reply, which the local source
     * builds from the failed response rather than this class mapping it by hand.
     */
    override suspend fun registerUser(
        flavor: AppFlavor,
        msisdn: String
    ): DataResource<SignUpResponse, SignUpResponse> = withContext(dispatchers.io) {
        // The raw response exposes isSuccessful and body(), so success is decided by the HTTP
        // status alone, not by any field inside the body.
        val response = networkDataSource.signUp(SignUpRequest(msisdn, appFlavor = flavor.value))
        if (response.isSuccessful) {
            // A successful reply is expected to carry a body, because the non-null assertion
            // throws NullPointerException if body() is null.
            DataResource.Success(response.body()!!)
        } else {
            // The whole failed response is handed over, so the local source can read the status
            // and the error body itself and return the matching DataResource.
            localDataSource.parseSignUpErrorResponse(response)
        }
    }

    /**
     * Both outcomes go through the local source: a successful body, which may be null here since
     * no assertion is applied, is parsed into a VerifyResponse, and a failure is parsed into the
     * SignUpResponse error type. Unlike registerUser, the flavor value is sent in the request's
     * platform field.
     */
    override suspend fun verifyUser(
        flavor: AppFlavor,
        msisdn: String?,
        code: String?
    ): DataResource<VerifyResponse, SignUpResponse> = withContext(dispatchers.io) {
        // msisdn and code are nullable and passed through unchecked, so any validation of a
        // missing number or code happens on the server or in the local parser.
        val response =
            networkDataSource.verify(VerifyRequest(msisdn, code, platform = flavor.value))
        if (response.isSuccessful) {
            localDataSource.parseVerifyResponseJson(response.body())
        } else {
            localDataSource.parseVerifyErrorResponse(response)
        }
    }

    /**
     * Logs in with a username and password, sending countryId as partnerId and platform as type.
     * Both credentials are required, since the non-null assertions throw NullPointerException when
     * either is null. The credentials are later handed to the local source together with the
     * reply.
     */
    override suspend fun login(
        username: String?,
        password: String?,
        countryId: Int?,
        platform: String?
    ): DataResource<AuthResponse, ResourceError> = withContext(dispatchers.io) {
        // This call returns a NetworkResponse wrapper, so transport failures, server errors and
        // parse failures arrive as values rather than exceptions, and the when below must handle
        // all four subtypes.
        val result = networkDataSource.login(
            username = username!!,
            password = password!!,
            partnerId = countryId,
            type = platform
        )

        // The when is the last expression of the withContext block, so the branch it picks becomes
        // the method's return value.
        when (result) {
            is NetworkResponse.Success -> {
                // The success body is cast to AuthResponse, so a body of any other type would
                // throw ClassCastException here rather than produce an Error.
                val parsed = result.body as AuthResponse

                // An HTTP success can still be a failed login: only when the body has an error and
                // no account does this become an Error. For example, error set with account null
                // gives Error, but error set with an account present falls through and is saved as
                // a login.
                if (parsed.error != null && parsed.account == null) {
                    // The server's numeric or string code is mapped through
                    // ErrorCode.Companion.valueOf so callers can branch on a typed code. No HTTP
                    // status is attached, because the transport itself succeeded.
                    DataResource.Error(
                        ResourceError(
                            parsed.error.message,
                            messageCode = ErrorCode.Companion.valueOf(parsed.error.messageCode)
                        )
                    )
                } else {
                    // The local source both stores the credentials and reply and returns the
                    // DataResource. The final success value of a good login is therefore chosen
                    // there, not here.
                    localDataSource.saveAuthResponse(
                        username = username,
                        password = password,
                        authResponse = parsed
                    )
                }

            }
            is NetworkResponse.ApiError -> {
                // An ApiError body is expected to be an ErrorResponse. Its error object may be
                // null, in which case both the message and the server code become null while the
                // HTTP status is still kept.
                val body = result.body as ErrorResponse
                // Only this branch passes code = result.code, so callers can tell server
                // rejections, such as a 401 or 500, apart from connection problems, which carry no
                // status.
                DataResource.Error(
                    ResourceError(
                        body.error?.message,
                        messageCode = body.error?.serverErrorCode
                    ),
                    code = result.code
                )
            }
            is NetworkResponse.NetworkError -> {
                // NetworkError's error is read without a safe call, so it is always present here.
                // The message itself may still be null if the throwable had none.
                DataResource.Error(
                    ResourceError(
                        result.error.message,
                        messageCode = null
                    )
                )
            }
            is NetworkResponse.UnknownError -> {
                // UnknownError's error is nullable, so the message becomes null both when there is
                // no throwable and when the throwable has no message.
                DataResource.Error(
                    ResourceError(
                        result.error?.message,
                        messageCode = null
                    )
                )
            }
        }
    }


    /**
     * Reports logout as true for any Success, ignoring the body. The local source is not touched,
     * so any stored session data is left as it is by this method.
     */
    override suspend fun logout(): DataResource<Boolean, ResourceError> =
        withContext(dispatchers.io) {

            // Failures are mapped exactly as in login, so a failed logout keeps the HTTP status
            // only for an ApiError.
            val result = networkDataSource.logout()
            when (result) {
                is NetworkResponse.Success -> {
                    DataResource.Success(true)
                }
                is NetworkResponse.ApiError -> {
                    val body = result.body as ErrorResponse
                    DataResource.Error(
                        ResourceError(
                            body.error?.message,
                            messageCode = body.error?.serverErrorCode
                        ),
                        code = result.code
                    )
                }
                is NetworkResponse.NetworkError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error.message,
                            messageCode = null
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error?.message,
                            messageCode = null
                        )
                    )
                }
            }

        }

    /**
     * Runs in the caller's coroutine context, since there is no withContext here. Only HTTP 204 No
     * Content counts as deleted, so any other status, including 200, becomes an UnknownError. On
     * success it returns the token that was removed.
     */
    override suspend fun deleteFcmToken(token: String): DataResource<String, ResourceError> {
        val response = networkDataSource.deletePushToken(PushTokenRequest(token))
        return if (response.code() == 204) {
            DataResource.Success(token)
        } else DataResource.UnknownError(Throwable("token not deleted on server"))
    }

    override suspend fun deleteHuaweiToken(token: String): DataResource<String, ResourceError> {
        TODO("Not yet implemented")
    }

    /**
     * Replaces the device's push token on the server. A non-empty old token is deleted first; an
     * empty one skips that call. The deletion's outcome is not checked, so registration goes ahead
     * even if removing the old token failed. Like deleteFcmToken, it runs without withContext.
     */
    override suspend fun registerFcmToken(
        token: String,
        oldToken: String
    ): DataResource<String, ResourceError> {
        if (oldToken.isNotEmpty()) networkDataSource.deletePushToken(PushTokenRequest(oldToken))
        val response =
            networkDataSource.registerPushToken(PushTokenRequest(token, "android"))
        // Only HTTP 201 Created counts as registered. For example, a 200 reply is still reported
        // as UnknownError with a generic message, and the server body is not read.
        return if (response.code() == 201) DataResource.Success(token)
        else DataResource.UnknownError(Throwable("token not registered with server"))
    }

    override suspend fun registerHuaweiToken(
        token: String,
        oldToken: String
    ): DataResource<String, ResourceError> {
        TODO("Not yet implemented")
    }

    /**
     * Returns the package list body unchanged on success. Errors follow the shared mapping, with
     * the HTTP status attached only for ApiError.
     */
    override suspend fun getSubscriptionPackagesList(): DataResource<List<PaymentPackagesResponseItem>, ResourceError> =
        withContext(dispatchers.io) {
            val result = networkDataSource.getSubscriptionPackagesList()
            when (result) {
                is NetworkResponse.Success -> {
                    DataResource.Success(result.body)
                }
                is NetworkResponse.ApiError -> {
                    val body = result.body as ErrorResponse
                    DataResource.Error(
                        ResourceError(
                            body.error?.message,
                            messageCode = body.error?.serverErrorCode
                        ),
                        code = result.code
                    )
                }
                is NetworkResponse.NetworkError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error.message,
                            messageCode = null
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error?.message,
                            messageCode = null
                        )
                    )
                }
            }
        }

    /**
     * The list element type is nullable, so callers must skip null entries. The list is passed on
     * exactly as the network source produced it, without filtering.
     */
    override suspend fun getActiveBillingAccount(): DataResource<List<ActiveBillingResponseItem?>, ResourceError> =
        withContext(dispatchers.io) {
            val result = networkDataSource.getActiveBillingAccount()
            when (result) {
                is NetworkResponse.Success -> {
                    DataResource.Success(result.body)
                }
                is NetworkResponse.ApiError -> {
                    val body = result.body as ErrorResponse
                    DataResource.Error(
                        ResourceError(
                            body.error?.message,
                            messageCode = body.error?.serverErrorCode
                        ),
                        code = result.code
                    )
                }
                is NetworkResponse.NetworkError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error.message,
                            messageCode = null
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error?.message,
                            messageCode = null
                        )
                    )
                }
            }
        }

    /**
     * Fetches the services active on the billing account. Like the account list, its items are
     * nullable and are not filtered here.
     */
    override suspend fun getActiveBillingServicesList(): DataResource<List<ServicesListResponseItem?>, ResourceError> =
        withContext(dispatchers.io) {
            val result =
                networkDataSource.getActiveBillingServicesList()
            when (result) {
                is NetworkResponse.Success -> {
                    DataResource.Success(result.body)
                }
                is NetworkResponse.ApiError -> {
                    val body = result.body as ErrorResponse
                    DataResource.Error(
                        ResourceError(
                            body.error?.message,
                            messageCode = body.error?.serverErrorCode
                        ),
                        code = result.code
                    )
                }
                is NetworkResponse.NetworkError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error.message,
                            messageCode = null
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error?.message,
                            messageCode = null
                        )
                    )
                }
            }
        }

    /**
     * The success type is ErrorResponse, so even an accepted promo code comes back as that body,
     * and the caller reads its fields to learn the outcome.
     */
    override suspend fun activatePromoCode(
        promoCode: String
    ): DataResource<ErrorResponse, ResourceError> = withContext(dispatchers.io) {
        val result = networkDataSource.activatePromoCode(promoCode)
        when (result) {
            is NetworkResponse.Success -> {
                DataResource.Success(result.body)
            }
            is NetworkResponse.ApiError -> {
                val body = result.body as ErrorResponse
                DataResource.Error(
                    ResourceError(
                        body.error?.message,
                        messageCode = body.error?.serverErrorCode
                    ),
                    code = result.code
                )
            }
            is NetworkResponse.NetworkError -> {
                DataResource.Error(
                    ResourceError(
                        result.error.message,
                        messageCode = null
                    )
                )
            }
            is NetworkResponse.UnknownError -> {
                DataResource.Error(
                    ResourceError(
                        result.error?.message,
                        messageCode = null
                    )
                )
            }
        }
    }

    /**
     * Starts the OTP step of a billing action. Every argument is nullable and forwarded unchanged,
     * so this method does no checks on the phone, provider or password.
     */
    override suspend fun newRequestOtp(
        billingAccountId: Int?,
        phone: String?,
        provider: String?,
        password: String?
    ): DataResource<BillingServiceResponse, ResourceError> = withContext(dispatchers.io) {
        val result =
            networkDataSource.newRequestOtp(billingAccountId, phone, provider, password)
        when (result) {
            is NetworkResponse.Success -> {
                DataResource.Success(result.body)
            }
            is NetworkResponse.ApiError -> {
                val body = result.body as ErrorResponse
                DataResource.Error(
                    ResourceError(
                        body.error?.message,
                        messageCode = body.error?.serverErrorCode
                    ),
                    code = result.code
                )
            }
            is NetworkResponse.NetworkError -> {
                DataResource.Error(
                    ResourceError(
                        result.error.message,
                        messageCode = null
                    )
                )
            }
            is NetworkResponse.UnknownError -> {
                DataResource.Error(
                    ResourceError(
                        result.error?.message,
                        messageCode = null
                    )
                )
            }
        }
    }

    /**
     * Completes the OTP step and forwards the same account, phone, provider and password as
     * newRequestOtp along with the code. packageId is a String here, while the postpaid activation
     * takes it as an Int.
     */
    override suspend fun newConfirmOtp(
        billingAccountId: Int?,
        phone: String?,
        provider: String?,
        password: String?,
        otp: String?,
        packageId: String?
    ): DataResource<BillingServiceResponse, ResourceError> = withContext(dispatchers.io) {
        val result = networkDataSource.newConfirmOtp(
            billingAccountId,
            phone,
            provider,
            password,
            otp,
            packageId
        )
        when (result) {
            is NetworkResponse.Success -> {
                DataResource.Success(result.body)
            }
            is NetworkResponse.ApiError -> {
                val body = result.body as ErrorResponse
                DataResource.Error(
                    ResourceError(
                        body.error?.message,
                        messageCode = body.error?.serverErrorCode
                    ),
                    code = result.code
                )
            }
            is NetworkResponse.NetworkError -> {
                DataResource.Error(
                    ResourceError(
                        result.error.message,
                        messageCode = null
                    )
                )
            }
            is NetworkResponse.UnknownError -> {
                DataResource.Error(
                    ResourceError(
                        result.error?.message,
                        messageCode = null
                    )
                )
            }
        }
    }

    /**
     * Activates a postpaid package through the network source's activateBillingService. Its result
     * uses the same BillingServiceResponse type as the OTP and prepaid calls.
     */
    override suspend fun activateBillingPostpaid(
        billingAccountId: Int?,
        packageId: Int?
    ): DataResource<BillingServiceResponse, ResourceError> = withContext(dispatchers.io) {
        val result = networkDataSource.activateBillingService(billingAccountId, packageId)
        when (result) {
            is NetworkResponse.Success -> {
                DataResource.Success(result.body)
            }
            is NetworkResponse.ApiError -> {
                val body = result.body as ErrorResponse
                DataResource.Error(
                    ResourceError(
                        body.error?.message,
                        messageCode = body.error?.serverErrorCode
                    ),
                    code = result.code
                )
            }
            is NetworkResponse.NetworkError -> {
                DataResource.Error(
                    ResourceError(
                        result.error.message,
                        messageCode = null
                    )
                )
            }
            is NetworkResponse.UnknownError -> {
                DataResource.Error(
                    ResourceError(
                        result.error?.message,
                        messageCode = null
                    )
                )
            }
        }
    }

    /**
     * Deactivating a postpaid service needs the account, the package and the specific service
     * identifiers. All three are passed on in that order.
     */
    override suspend fun deactivatePostpaidBillingService(
        billingAccountId: Int?,
        packageId: Int?,
        serviceId: Int?
    ): DataResource<BillingServiceResponse, ResourceError> = withContext(dispatchers.io) {
        val result = networkDataSource.deactivatePostpaidBillingService(
            billingAccountId,
            packageId,
            serviceId
        )
        when (result) {
            is NetworkResponse.Success -> {
                DataResource.Success(result.body)
            }
            is NetworkResponse.ApiError -> {
                val body = result.body as ErrorResponse
                DataResource.Error(
                    ResourceError(
                        body.error?.message,
                        messageCode = body.error?.serverErrorCode
                    ),
                    code = result.code
                )
            }
            is NetworkResponse.NetworkError -> {
                DataResource.Error(
                    ResourceError(
                        result.error.message,
                        messageCode = null
                    )
                )
            }
            is NetworkResponse.UnknownError -> {
                DataResource.Error(
                    ResourceError(
                        result.error?.message,
                        messageCode = null
                    )
                )
            }
        }
    }

    /**
     * The prepaid activation needs only the billing account id, unlike the postpaid path, which
     * also takes a package.
     */
    override suspend fun activateBillingPrepaid(
        billingAccountId: Int?
    ): DataResource<BillingServiceResponse, ResourceError> = withContext(dispatchers.io) {
        val result = networkDataSource.activateBillingPrepaid(
            billingAccountId
        )
        when (result) {
            is NetworkResponse.Success -> {
                DataResource.Success(result.body)
            }
            is NetworkResponse.ApiError -> {
                val body = result.body as ErrorResponse
                DataResource.Error(
                    ResourceError(
                        body.error?.message,
                        messageCode = body.error?.serverErrorCode
                    ),
                    code = result.code
                )
            }
            is NetworkResponse.NetworkError -> {
                DataResource.Error(
                    ResourceError(
                        result.error.message,
                        messageCode = null
                    )
                )
            }
            is NetworkResponse.UnknownError -> {
                DataResource.Error(
                    ResourceError(
                        result.error?.message,
                        messageCode = null
                    )
                )
            }
        }
    }

    /**
     * Mirrors activateBillingPrepaid for deactivation. It uses the same single account id and the
     * same error mapping.
     */
    override suspend fun deactivatePrepaidBillingService(
        billingAccountId: Int?
    ): DataResource<BillingServiceResponse, ResourceError> = withContext(dispatchers.io) {
        val result = networkDataSource.deactivatePrepaidBillingService(
            billingAccountId
        )
        when (result) {
            is NetworkResponse.Success -> {
                DataResource.Success(result.body)
            }
            is NetworkResponse.ApiError -> {
                val body = result.body as ErrorResponse
                DataResource.Error(
                    ResourceError(
                        body.error?.message,
                        messageCode = body.error?.serverErrorCode
                    ),
                    code = result.code
                )
            }
            is NetworkResponse.NetworkError -> {
                DataResource.Error(
                    ResourceError(
                        result.error.message,
                        messageCode = null
                    )
                )
            }
            is NetworkResponse.UnknownError -> {
                DataResource.Error(
                    ResourceError(
                        result.error?.message,
                        messageCode = null
                    )
                )
            }
        }
    }

    /**
     * The network reply is a full info object, but only its accountInfo part is returned to the
     * caller.
     */
    override suspend fun getInfoDataFor(
        flavor: AppFlavor
    ): DataResource<AccountInfoResponse, ResourceError> = withContext(dispatchers.io) {
        val result = networkDataSource.getInfoData(flavor)
        when (result) {
            is NetworkResponse.Success -> {
                // The body is cast to InfoFullResponse before unwrapping, so a body of a different
                // type throws ClassCastException.
                val infoFullResponse = result.body as InfoFullResponse
                DataResource.Success(infoFullResponse.accountInfo)
            }
            is NetworkResponse.ApiError -> {
                val body = result.body as ErrorResponse
                DataResource.Error(
                    ResourceError(
                        body.error?.message,
                        messageCode = body.error?.serverErrorCode
                    ),
                    code = result.code
                )
            }
            is NetworkResponse.NetworkError -> {
                DataResource.Error(
                    ResourceError(
                        result.error.message,
                        messageCode = null
                    )
                )
            }
            is NetworkResponse.UnknownError -> {
                DataResource.Error(
                    ResourceError(
                        result.error?.message,
                        messageCode = null
                    )
                )
            }
        }
    }

    /**
     * Returns the self-care reply for the given flavor unchanged. The caller reads the URL from
     * it.
     */
    override suspend fun getSelfCareUrl(
        flavor: AppFlavor
    ): DataResource<SelfCareResponse, ResourceError> = withContext(dispatchers.io) {
        val result = networkDataSource.getUrlForSelfCare(flavor)
        when (result) {
            is NetworkResponse.Success -> {
                DataResource.Success(result.body)
            }
            is NetworkResponse.ApiError -> {
                val body = result.body as ErrorResponse
                DataResource.Error(
                    ResourceError(
                        body.error?.message,
                        messageCode = body.error?.serverErrorCode
                    ),
                    code = result.code
                )
            }
            is NetworkResponse.NetworkError -> {
                DataResource.Error(
                    ResourceError(
                        result.error.message,
                        messageCode = null
                    )
                )
            }
            is NetworkResponse.UnknownError -> {
                DataResource.Error(
                    ResourceError(
                        result.error?.message,
                        messageCode = null
                    )
                )
            }
        }
    }

    /**
     * Records that the user accepted support calls. Success is reported as true with the body
     * ignored, as in logout.
     */
    override suspend fun addSupportCallAcceptance(): DataResource<Boolean, ResourceError> =
        withContext(dispatchers.io) {
            val result = networkDataSource.addSupportCallAcceptance()
            when (result) {
                is NetworkResponse.Success -> {
                    DataResource.Success(true)
                }
                is NetworkResponse.ApiError -> {
                    val body = result.body as ErrorResponse
                    DataResource.Error(
                        ResourceError(
                            body.error?.message,
                            messageCode = body.error?.serverErrorCode
                        ),
                        code = result.code
                    )
                }
                is NetworkResponse.NetworkError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error.message,
                            messageCode = null
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error?.message,
                            messageCode = null
                        )
                    )
                }
            }
        }

    /**
     * Fetches adverts through getMobAdverts and passes the body through unchanged.
     */
    override suspend fun getAdverts(): DataResource<MobAdvertsResponse, ResourceError> =
        withContext(dispatchers.io) {
            val result = networkDataSource.getMobAdverts()
            when (result) {
                is NetworkResponse.Success -> {
                    DataResource.Success(result.body)
                }
                is NetworkResponse.ApiError -> {
                    val body = result.body as ErrorResponse
                    DataResource.Error(
                        ResourceError(
                            body.error?.message,
                            messageCode = body.error?.serverErrorCode
                        ),
                        code = result.code
                    )
                }
                is NetworkResponse.NetworkError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error.message,
                            messageCode = null
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error?.message,
                            messageCode = null
                        )
                    )
                }
            }
        }

    /**
     * Sends platform and version in a ConfigurationRequest and returns the server's configuration
     * as it arrives.
     */
    override suspend fun getConfiguration(
        platform: String,
        version: String,
    ): DataResource<ConfigurationResponse, ResourceError> =
        withContext(dispatchers.io) {
            val result =
                networkDataSource.getConfiguration(ConfigurationRequest(platform, version))
            when (result) {
                is NetworkResponse.Success -> {
                    DataResource.Success(result.body)
                }
                is NetworkResponse.ApiError -> {
                    val body = result.body as ErrorResponse
                    DataResource.Error(
                        ResourceError(
                            body.error?.message,
                            messageCode = body.error?.serverErrorCode
                        ),
                        code = result.code
                    )
                }
                is NetworkResponse.NetworkError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error.message,
                            messageCode = null
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error?.message,
                            messageCode = null
                        )
                    )
                }
            }
        }

    /**
     * An HTTP success is not enough here: the body's success flag decides the result, so a 200
     * reply with success false becomes an Error.
     */
    override suspend fun requestPasswordChange(
        phone: String,
        newPassword: String,
        otpCode: String
    ): DataResource<PasswordChangeResponse, ResourceError> = withContext(dispatchers.io) {
        val result = networkDataSource.requestPasswordChange(phone, newPassword, otpCode)
        when (result) {
            is NetworkResponse.Success -> {
                val body = result.body as PasswordChangeResponse
                if (body.success) {
                    DataResource.Success(result.body)
                } else {
                    // This error is built only from the body's error field. It carries no server
                    // code and no HTTP status, unlike ApiError failures.
                    DataResource.Error(
                        ResourceError(
                            body.error
                        )
                    )
                }
            }
            is NetworkResponse.ApiError -> {
                val body = result.body as ErrorResponse
                DataResource.Error(
                    ResourceError(
                        body.error?.message,
                        messageCode = body.error?.serverErrorCode
                    ),
                    code = result.code
                )
            }
            is NetworkResponse.NetworkError -> {
                DataResource.Error(
                    ResourceError(
                        result.error.message,
                        messageCode = null
                    )
                )
            }
            is NetworkResponse.UnknownError -> {
                DataResource.Error(
                    ResourceError(
                        result.error?.message,
                        messageCode = null
                    )
                )
            }
        }
    }

    /**
     * Asks the server to send the OTP that requestPasswordChange later checks. The phone number is
     * the only input.
     */
    override suspend fun requestOTPForPasswordChange(phone: String): DataResource<RequestOTPResponse, ResourceError> =
        withContext(dispatchers.io) {
            val result = networkDataSource.requestOTPForPasswordChange(phone)
            when (result) {
                is NetworkResponse.Success -> {
                    DataResource.Success(result.body)
                }
                is NetworkResponse.ApiError -> {
                    val body = result.body as ErrorResponse
                    DataResource.Error(
                        ResourceError(
                            body.error?.message,
                            messageCode = body.error?.serverErrorCode
                        ),
                        code = result.code
                    )
                }
                is NetworkResponse.NetworkError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error.message,
                            messageCode = null
                        )
                    )
                }
                is NetworkResponse.UnknownError -> {
                    DataResource.Error(
                        ResourceError(
                            result.error?.message,
                            messageCode = null
                        )
                    )
                }
            }
        }

    /**
     * Uses a raw response. Any non-success status becomes an UnknownError with a fixed message, so
     * the server's own error text and status are not passed on.
     */
    override suspend fun getCountries(
        flavor: AppFlavor
    ): DataResource<List<Country>, ResourceError> = withContext(dispatchers.io) {
        val response = networkDataSource.getCountries(flavor)
        if (!response.isSuccessful) {
            DataResource.UnknownError(Throwable("no countries"))
        } else {
            // The body is handed to the local source for parsing even though body() may be null,
            // and the parsed list is wrapped as a success.
            DataResource.Success(localDataSource.parseCountryJson(response.body()))
        }
    }

    /**
     * Top-channel sign-up sends the phone with flavor.value and maps replies through
     * NetworkResponse, unlike registerUser, which uses a raw response and local parsing.
     */
    override suspend fun registerUserTopChannel(
        phone: String,
        flavor: AppFlavor
    ): DataResource<SignUpTopChannelResponse, ResourceError> = withContext(dispatchers.io) {
        val result =
            networkDataSource.signUpTopChannel(SignUpTopChannelRequest(phone, flavor.value))
        when (result) {
            is NetworkResponse.Success -> {
                DataResource.Success(result.body)
            }
            is NetworkResponse.ApiError -> {
                val body = result.body as ErrorResponse
                DataResource.Error(
                    ResourceError(
                        body.error?.message,
                        messageCode = body.error?.serverErrorCode
                    ),
                    code = result.code
                )
            }
            is NetworkResponse.NetworkError -> {
                DataResource.Error(
                    ResourceError(
                        result.error.message,
                        messageCode = null
                    )
                )
            }
            is NetworkResponse.UnknownError -> {
                DataResource.Error(
                    ResourceError(
                        result.error?.message,
                        messageCode = null
                    )
                )
            }
        }
    }

    /**
     * The top-channel verification passes password and otp as named arguments. The phone and
     * flavor value are positional, and nullable values go through unchecked.
     */
    override suspend fun verifyUserTopChannel(
        phone: String?,
        flavor: AppFlavor,
        otp: String?,
        password: String?
    ): DataResource<VerifyTopChannelResponse, ResourceError> = withContext(dispatchers.io) {
        val result = networkDataSource.verifyTopChannel(
            VerifyTopChannelRequest(phone, flavor.value, password = password, otp = otp)
        )
        when (result) {
            is NetworkResponse.Success -> {
                DataResource.Success(result.body)
            }
            is NetworkResponse.ApiError -> {
                val body = result.body as ErrorResponse
                DataResource.Error(
                    ResourceError(
                        body.error?.message,
                        messageCode = body.error?.serverErrorCode
                    ),
                    code = result.code
                )
            }
            is NetworkResponse.NetworkError -> {
                DataResource.Error(
                    ResourceError(
                        result.error.message,
                        messageCode = null
                    )
                )
            }
            is NetworkResponse.UnknownError -> {
                DataResource.Error(
                    ResourceError(
                        result.error?.message,
                        messageCode = null
                    )
                )
            }
        }
    }

    /**
     * Builds home-screen content from two calls made one after the other: account info supplies
     * promos, and EPG data supplies shows and movies. It runs without withContext, in the caller's
     * context. A failure in either call only leaves that call's lists empty, and the other call
     * still runs.
     */
    override suspend fun getHomeData(
        appFlavor: AppFlavor
    ): DataResource<HomeData, ResourceError> {
        // A new HomeData is created per call, so nothing carries over between calls. Each list is
        // still cleared before filling, so defaults from the constructor never mix with fetched
        // items.
        val homeData = HomeData()
        val infoResponse = networkDataSource.getInfoData(appFlavor)
        if (infoResponse is NetworkResponse.Success) {
            homeData.promoList.clear()
            // A null advertisements list adds nothing, so the promo list stays empty rather than
            // failing.
            homeData.promoList.addAll(
                infoResponse.body.accountInfo.advertisements?.map { advert ->
                    HomeItemPromo().also {
                        // Each advert's fields are copied one by one into a new HomeItemPromo, so
                        // a field added to adverts is not shown unless it is also copied here.
                        it.id = advert.advertId
                        it.title = advert.name
                        it.location = advert.address
                        it.phone = advert.phone
                        it.bigImage = advert.imageBig
                        it.smallImage = advert.imageSmall
                        it.desc = advert.desc
                        // Only the first commercial link is kept as the promo stream. A null or
                        // empty link list gives an empty string.
                        it.stream = advert.commercialLinksList?.firstOrNull() ?: ""
                    }
                } ?: emptyList()
            )
        } else if (infoResponse is NetworkResponse.NetworkError) {

        } else if (infoResponse is NetworkResponse.UnknownError) {

        } else if (infoResponse is NetworkResponse.ApiError) {

        }


        // The EPG request is made whatever the info call returned, so a failed info call still
        // allows shows and movies to load.
        val epgResponse = networkDataSource.getEpgPromoData()
        if (epgResponse is NetworkResponse.Success) {
            homeData.streamMovieList.clear()
            homeData.streamShowList.clear()
            // The list stays null if parsing throws, and the null-coalescing below then adds empty
            // lists.
            var list: List<HomeItemStream>? = null
            try {
                // The body is read as text and parsed as a JSON array. Text that is not a JSON
                // array throws, and the catch below absorbs it.
                list = RestClientUtil.parseStreamEpg(JSONArray(epgResponse.body.string()))
            } catch (e: Exception) {
                // unparsable EPG data leaves the stream lists empty
            }
            // Keeps only SHOW items and sorts them by startTime, earliest first. For example, SHOW
            // at 20, MOVIE at 10 and SHOW at 5 give shows 5 then 20, and the movie goes to the
            // movie list. Items of any other type go into neither list.
            homeData.streamShowList.addAll(list?.filter { it.type == HomeType.SHOW }
                ?.sortedBy { it.startTime } ?: emptyList())
            // MOVIE items are filtered and sorted the same way, from the same parsed list.
            homeData.streamMovieList.addAll(list?.filter { it.type == HomeType.MOVIE }
                ?.sortedBy { it.startTime } ?: emptyList())
        } else if (epgResponse is NetworkResponse.NetworkError) {

        } else if (epgResponse is NetworkResponse.UnknownError) {

        } else if (epgResponse is NetworkResponse.ApiError) {

        }

        // Success is returned even when both calls failed, so callers see empty lists and cannot
        // tell a failure apart from having no content.
        return DataResource.Success(homeData)
    }
}
