/*
 * Builds the Retrofit services the data layer uses, each on a fresh OkHttpClient from
 * createHttpClientBuilder with 15-second timeouts and the user-agent interceptor. The factories
 * differ in base URL, in Moshi instance and in whether NetworkResponseAdapterFactory is installed;
 * create alone omits it. The EPG Moshi is built lazily and shared by the EPG and push services.
 */
package com.zenvelio.iptv.data.remote.api

import com.zenvelio.iptv.data.remote.basic.NetworkResponseAdapterFactory
import com.zenvelio.iptv.data.remote.responses.AdvertAction
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.data.remote.responses.SignUpCode
import com.zenvelio.iptv.shared.utils.PassableConstants
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

class UserAPIClient(
    private val interceptor: UserAgentInterceptor
) {
    /**
     * Shared by create and createOur; it carries the custom adapters for adverts, sign-up codes,
     * dates, errors and payment packages.
     */
    private val moshi = Moshi.Builder()
        .add(AdvertAction.Adapter())
        .add(SignUpCode.Adapter())
        .add(DateAdapter())
        .add(ErrorResponse.Adapter())
        .add(PaymentPackagesResponseItem.Adapter())
        .build()

    /**
     * Built on first use; newBuilder in createPushService copies its adapters into a new instance,
     * so adding adapters there leaves this one unchanged.
     */
    private val moshiEpg = lazy {
        Moshi.Builder()
            .add(EpgPromoBody.Adapter())
            .build()
    }

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * Each call returns a new builder, so every service gets its own client and connection pool.
     */
    internal fun createHttpClientBuilder(debug: Boolean): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()

        if (debug) {
            // As an application interceptor it runs before the network interceptor, so it logs the
            // request without the rewritten User-Agent; BODY level logs full payloads, in debug
            // builds only.
            builder.addInterceptor(loggingInterceptor)
        }

        builder.addNetworkInterceptor(interceptor)

        builder.readTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)

        return builder
    }

    /**
     * Without NetworkResponseAdapterFactory, methods on this instance can only use return types
     * that Retrofit handles natively.
     */
    fun create(passableConstants: PassableConstants): UserAPIService = Retrofit.Builder()
        .client(createHttpClientBuilder(passableConstants.debug).build())
        .baseUrl(passableConstants.regEndpoint)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(UserAPIService::class.java)

	fun createEpgService(passableConstants: PassableConstants): UserAPIService =
		Retrofit.Builder()
			.client(createHttpClientBuilder(passableConstants.debug).build())
			.baseUrl(passableConstants.epgEndpoint)
			.addCallAdapterFactory(NetworkResponseAdapterFactory())
			.addConverterFactory(MoshiConverterFactory.create(moshiEpg.value))
			.build()
			.create(UserAPIService::class.java)

	fun createOur(passableConstants: PassableConstants): UserAPIService =
        Retrofit.Builder()
            .client(createHttpClientBuilder(passableConstants.debug).build())
            .baseUrl(passableConstants.baseUrl)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(UserAPIService::class.java)

	/**
	 * Uses the EPG Moshi instance with the date and error adapters added, but not the payment
	 * adapters.
	 */
	fun createPushService(passableConstants: PassableConstants): PushAPIService =
        Retrofit.Builder()
            .client(createHttpClientBuilder(passableConstants.debug).build())
            .baseUrl(passableConstants.pushEndpoint)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
			.addConverterFactory(
				MoshiConverterFactory.create(
					moshiEpg.value.newBuilder()
						.add(DateAdapter())
						.add(ErrorResponse.Adapter())
						.build()
				)
			)
            .build()
            .create(PushAPIService::class.java)
}
