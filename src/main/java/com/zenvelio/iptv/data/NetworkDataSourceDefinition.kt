/*
 * Koin definition that builds NetworkDataSource from an APIClient, Prefs and PassableConstants,
 * each taken from the resolving scope.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.remote.api.APIClient
import com.zenvelio.iptv.data.remote.api.NetworkDataSource
import com.zenvelio.iptv.shared.utils.PassableConstants
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkDataSourceDefinition: Function2<Scope, ParametersHolder, NetworkDataSource> {
    override fun invoke(scope: Scope, holder: ParametersHolder): NetworkDataSource {
        val api = scope.get<APIClient>()
        // Order is fixed by the constructor: API client, then Prefs, then PassableConstants.
        return NetworkDataSource(api,scope.get<Prefs>(),scope.get<PassableConstants>())
    }
}
