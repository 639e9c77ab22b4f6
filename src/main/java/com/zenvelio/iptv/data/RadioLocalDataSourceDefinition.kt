/*
 * Koin factory lambda building a RadioLocalDataSourceImpl from one scope-resolved dependency,
 * ignoring passed parameters.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.local.radio.RadioLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RadioLocalDataSourceDefinition: Function2<Scope, ParametersHolder, RadioLocalDataSourceImpl> =
    { scope, _ -> RadioLocalDataSourceImpl(scope.get()) }
