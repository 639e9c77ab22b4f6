/*
 * Koin factory lambda building a UserLocalDataSourceImpl from two dependencies resolved by type
 * from the scope, ignoring parameters.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.local.user.UserLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UserLocalDataSourceDefinition: Function2<Scope, ParametersHolder, UserLocalDataSourceImpl> =
    { scope, _ -> UserLocalDataSourceImpl(scope.get(), scope.get()) }
