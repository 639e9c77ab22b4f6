/*
 * Koin definition that creates a PostpaidDeactivateBillingServiceViewModel, handing it the
 * UserRepository resolved in the current scope; a missing UserRepository binding makes this
 * resolution fail.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.user.PostpaidDeactivateBillingServiceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PostpaidDeactivateBillingServiceViewModelDefinition: Function2<Scope, ParametersHolder, PostpaidDeactivateBillingServiceViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): PostpaidDeactivateBillingServiceViewModel {
        return PostpaidDeactivateBillingServiceViewModel(scope.get<UserRepository>())
    }
}
