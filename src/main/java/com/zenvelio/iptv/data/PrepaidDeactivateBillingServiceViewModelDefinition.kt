/*
 * Koin definition that creates a PrepaidDeactivateBillingServiceViewModel, handing it the
 * UserRepository resolved in the current scope; a missing UserRepository binding makes this
 * resolution fail.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.user.PrepaidDeactivateBillingServiceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrepaidDeactivateBillingServiceViewModelDefinition: Function2<Scope, ParametersHolder, PrepaidDeactivateBillingServiceViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): PrepaidDeactivateBillingServiceViewModel {
        return PrepaidDeactivateBillingServiceViewModel(scope.get<UserRepository>())
    }
}
