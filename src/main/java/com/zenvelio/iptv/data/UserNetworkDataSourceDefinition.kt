/*
 * Koin definition that builds UserNetworkDataSource from a UserAPIClient, Prefs and
 * PassableConstants, resolved from the scope and passed positionally in that constructor order.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.remote.api.UserAPIClient
import com.zenvelio.iptv.data.remote.api.UserNetworkDataSource
import com.zenvelio.iptv.shared.utils.PassableConstants
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserNetworkDataSourceDefinition: Function2<Scope, ParametersHolder, UserNetworkDataSource> {
    override fun invoke(scope: Scope, holder: ParametersHolder): UserNetworkDataSource {
        return UserNetworkDataSource(scope.get<UserAPIClient>(),scope.get<Prefs>(),scope.get<PassableConstants>())
    }
}
