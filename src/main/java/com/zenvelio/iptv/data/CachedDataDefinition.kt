/*
 * Koin definition that creates a CachedData instance with no constructor arguments;
 * CleanupRepositoryDefinition resolves CachedData from the scope.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.local.cache.CachedData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CachedDataDefinition: Function2<Scope, ParametersHolder, CachedData> {
    override fun invoke(scope: Scope, holder: ParametersHolder): CachedData {
        return CachedData()
    }
}
