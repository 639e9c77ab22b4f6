/*
 * Supplies Koin with a factory for the VOD play-URL view model.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.vod.VodPlayUrlViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves VodRepository from the given scope and ignores ParametersHolder, so call-site
 * parameters have no effect.
 */
val VodPlayUrlViewModelFactory: (Scope, ParametersHolder) -> VodPlayUrlViewModel = { scope,_ ->
    VodPlayUrlViewModel(
        scope.get<VodRepository>(),
    )
}
