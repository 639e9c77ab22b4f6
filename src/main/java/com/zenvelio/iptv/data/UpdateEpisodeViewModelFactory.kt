/*
 * Supplies Koin with a factory for the episode-update view model.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.vod.shows.UpdateEpisodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves VodRepository from the given scope and ignores the ParametersHolder argument, so
 * call-site parameters have no effect.
 */
val UpdateEpisodeViewModelFactory: (Scope, ParametersHolder) -> UpdateEpisodeViewModel = { scope,_ ->
    UpdateEpisodeViewModel(
        scope.get<VodRepository>()
    )
}
