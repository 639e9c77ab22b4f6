/*
 * Koin factory lambda building a GetMobAdvertsViewModel from one scope-resolved dependency,
 * ignoring passed parameters.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.viewmodels.user.GetMobAdvertsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetMobAdvertsViewModelDefinition: Function2<Scope, ParametersHolder, GetMobAdvertsViewModel> =
    { scope, _ -> GetMobAdvertsViewModel(scope.get()) }
