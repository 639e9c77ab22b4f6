/*
 * Koin factory lambda building a UserRepositoryImpl, resolving the dispatchers, network data
 * source and local data source from the scope by type through named arguments.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.UserRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UserRepositoryDefinition: Function2<Scope, ParametersHolder, UserRepositoryImpl> = { scope, _ ->
    UserRepositoryImpl(
        dispatchers = scope.get(),
        networkDataSource = scope.get(),
        localDataSource = scope.get()
    )
}
