/*
 * Koin factory lambda creating a GetTvSeasonEpisodesViewModel, with its one dependency resolved by
 * type from the scope and parameters ignored.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.viewmodels.vod.shows.GetTvSeasonEpisodesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetTvSeasonEpisodesViewModelDefinition: Function2<Scope, ParametersHolder, GetTvSeasonEpisodesViewModel> =
    { scope, _ -> GetTvSeasonEpisodesViewModel(scope.get()) }
