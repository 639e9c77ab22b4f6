/*
 * Koin definition that builds an APIClient around a UserAgentInterceptor taken from the scope
 * doing the resolution.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.remote.api.APIClient
import com.zenvelio.iptv.data.remote.api.UserAgentInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object APIClientDefinition : Function2<Scope, ParametersHolder, APIClient> {
    override fun invoke(scope: Scope, holder: ParametersHolder): APIClient {
        // Koin throws here if no UserAgentInterceptor is registered in this scope.
        val userAgentInterceptor = scope.get<UserAgentInterceptor>()
        return APIClient(userAgentInterceptor)
    }
}
