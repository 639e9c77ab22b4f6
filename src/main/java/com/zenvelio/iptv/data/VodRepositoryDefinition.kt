/*
 * Koin factory lambda building a VodRepositoryImpl, resolving its network data source,
 * dispatchers, local data source and exoHelper from the scope by type through named arguments.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.VodRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val VodRepositoryDefinition: Function2<Scope, ParametersHolder, VodRepositoryImpl> = { scope, _ ->
    VodRepositoryImpl(
        networkDataSource = scope.get(),
        dispatchers = scope.get(),
        dataSource = scope.get(),
        exoHelper = scope.get()
    )
}
