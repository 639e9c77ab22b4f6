/*
 * Koin factory lambda creating a VerifySignUpTopChannelViewModel, with its single dependency
 * resolved by type from the scope and parameters ignored.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.viewmodels.user.VerifySignUpTopChannelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val VerifySignUpTopChannelViewModelDefinition: Function2<Scope, ParametersHolder, VerifySignUpTopChannelViewModel> =
    { scope, _ -> VerifySignUpTopChannelViewModel(scope.get()) }
