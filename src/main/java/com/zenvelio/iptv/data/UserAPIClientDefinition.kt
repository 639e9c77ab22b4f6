/*
 * Koin definition that builds a UserAPIClient around the scope's UserAgentInterceptor, in the same
 * way APIClientDefinition builds APIClient.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.remote.api.UserAPIClient
import com.zenvelio.iptv.data.remote.api.UserAgentInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserAPIClientDefinition: Function2<Scope, ParametersHolder, UserAPIClient> {
    override fun invoke(scope: Scope, holder: ParametersHolder): UserAPIClient {
        // Koin throws here if no UserAgentInterceptor is registered.
        val userAgentInterceptor = scope.get<UserAgentInterceptor>()
        return UserAPIClient(userAgentInterceptor)
    }
}
