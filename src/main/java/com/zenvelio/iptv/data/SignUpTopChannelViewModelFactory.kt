/*
 * Supplies Koin with a factory for the sign-up top-channel view model.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.user.SignUpTopChannelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves UserRepository from the given scope and ignores the ParametersHolder argument, so
 * call-site parameters have no effect.
 */
val SignUpTopChannelViewModelFactory: (Scope, ParametersHolder) -> SignUpTopChannelViewModel = { scope,_ ->
    SignUpTopChannelViewModel(
        scope.get<UserRepository>(),
    )
}
