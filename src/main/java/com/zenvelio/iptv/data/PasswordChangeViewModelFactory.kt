/*
 * Supplies Koin with a factory for the password-change view model.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.user.PasswordChangeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves UserRepository from the given scope and ignores the ParametersHolder argument, so
 * call-site parameters have no effect.
 */
val PasswordChangeViewModelFactory: (Scope, ParametersHolder) -> PasswordChangeViewModel = { scope,_ ->
    PasswordChangeViewModel(
        scope.get<UserRepository>(),
    )
}
