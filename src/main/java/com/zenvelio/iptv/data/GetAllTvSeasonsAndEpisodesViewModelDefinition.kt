/*
 * Koin factory lambda creating a GetAllTvSeasonsAndEpisodesViewModel, whose single constructor
 * dependency is resolved by type from the scope; parameters are ignored.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.viewmodels.vod.shows.GetAllTvSeasonsAndEpisodesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetAllTvSeasonsAndEpisodesViewModelDefinition: Function2<Scope, ParametersHolder, GetAllTvSeasonsAndEpisodesViewModel> =
    { scope, _ -> GetAllTvSeasonsAndEpisodesViewModel(scope.get()) }
