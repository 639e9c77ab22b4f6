package com.zenvelio.iptv

import android.content.Context
import com.zenvelio.iptv.shared.utils.PassableConstants
import com.zenvelio.iptv.shared.utils.Platform
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the PassableConstants singleton registered in KoinStarter. The scope and parameters are
 * ignored.
 */
class PassableConstantsFactory(
    private val context: Context
) : Function2<Scope, ParametersHolder, PassableConstants> {

    override fun invoke(scope: Scope, params: ParametersHolder): PassableConstants {
        // The endpoints are fixed here unless the system property iptv.backend.url names another
        // server. Only the app name comes from resources, which follow the context's locale.
        val backendUrl = System.getProperty("iptv.backend.url")
        return PassableConstants(
            debug = false,
            baseUrl = backendUrl?.let { "${it}api/" } ?: "https://api.iptv.example/",
            epgEndpoint = backendUrl?.let { "${it}epg/" } ?: "https://epg.iptv.example:8443/",
            regEndpoint = backendUrl?.let { "${it}reg/" } ?: "https://calling.iptv.example/api/",
            pushEndpoint = backendUrl?.let { "${it}push/" } ?: "http://push.iptv.example/v1/",
            appName = context.getString(R.string.app_name),
            platform = Platform.MOBILE
        )
    }
}
