/*
 * Koin factory lambda building a VodLocalDataSourceImpl from one scope-resolved dependency,
 * ignoring passed parameters.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.local.vod.VodLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val VodLocalDataSourceDefinition: Function2<Scope, ParametersHolder, VodLocalDataSourceImpl> =
    { scope, _ -> VodLocalDataSourceImpl(scope.get()) }
