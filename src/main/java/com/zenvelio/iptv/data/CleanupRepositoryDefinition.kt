/*
 * Koin definition for CleanupRepositoryImpl, which receives the channel database, CachedData,
 * Prefs and AppDispatchers, each resolved from the same scope.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.dispatchers.AppDispatchers
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.data.local.dbstore.ChannelsDatabase
import com.zenvelio.iptv.data.repository.CleanupRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CleanupRepositoryDefinition: Function2<Scope, ParametersHolder, CleanupRepositoryImpl> {
    override fun invoke(scope: Scope, holder: ParametersHolder): CleanupRepositoryImpl {
        val database = scope.get<ChannelsDatabase>()
        val data = scope.get<CachedData>()
        val prefs = scope.get<Prefs>()
        val appDispatchers = scope.get<AppDispatchers>()
        // The constructor order differs from the lookup order above: dispatchers come first, then
        // database, cached data and prefs.
        return CleanupRepositoryImpl(appDispatchers,database,data,prefs)
    }
}
