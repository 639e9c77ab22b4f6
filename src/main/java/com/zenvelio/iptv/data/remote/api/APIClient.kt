/*
 * Builds Retrofit UserAPIService instances that share one Moshi setup and one UserAPIClient and
 * differ only in base URL. createOur uses the constants' baseUrl, and createEpgService uses their
 * epgEndpoint. Each service gets a client built for the debug flag, NetworkResponseAdapterFactory
 * for call results and a Moshi converter for bodies.
 */
package com.zenvelio.iptv.data.remote.api

import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelEpgSyncData
import com.zenvelio.iptv.data.remote.basic.NetworkResponseAdapterFactory
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.shared.utils.PassableConstants
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Client of the channel, VOD and radio calls on baseUrl and of the channel EPG on epgEndpoint.
 */
class APIClient(
    private val interceptor: UserAgentInterceptor
) {
    /**
     * Added adapters are consulted in order and before Moshi's built-in ones. The factory returns
     * null for every other type, so lookup falls through.
     */
    private val moshi = Moshi.Builder()
        .add(DateAdapter())
        .add(ErrorResponse.Adapter())
        .add(JsonAdapter.Factory { type, _, moshi ->
            when (type) {
                ChannelEpgSyncData::class.java -> ChannelEpgSyncDataJsonAdapter(moshi)
                ChannelEpgProgramme::class.java -> ChannelEpgProgrammeJsonAdapter(moshi)
                else -> null
            }
        })
        .build()

    private val userAPIClient = UserAPIClient(interceptor)

    /**
     * Each call builds a new Retrofit instance. Retrofit rejects a base URL whose path does not
     * end in "/".
     */
    private fun create(baseUrl: String, debug: Boolean): UserAPIService = Retrofit.Builder()
        .client(userAPIClient.createHttpClientBuilder(debug).build())
        .baseUrl(baseUrl)
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(UserAPIService::class.java)

    fun createOur(passableConstants: PassableConstants): UserAPIService =
        create(passableConstants.baseUrl, passableConstants.debug)

    fun createEpgService(passableConstants: PassableConstants): UserAPIService =
        create(passableConstants.epgEndpoint, passableConstants.debug)
}
