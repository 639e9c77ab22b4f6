/*
 * Koin factory lambda building a GetTvShowViewModel from one scope-resolved dependency, ignoring
 * passed parameters.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.viewmodels.vod.shows.GetTvShowViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetTvShowViewModelDefinition: Function2<Scope, ParametersHolder, GetTvShowViewModel> =
    { scope, _ -> GetTvShowViewModel(scope.get()) }
