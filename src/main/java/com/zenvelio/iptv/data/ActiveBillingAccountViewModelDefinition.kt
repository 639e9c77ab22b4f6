/*
 * Koin definition that constructs an ActiveBillingAccountViewModel from the scope's
 * UserRepository, so a UserRepository binding must be available whenever this view model is
 * requested.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.user.ActiveBillingAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActiveBillingAccountViewModelDefinition: Function2<Scope, ParametersHolder, ActiveBillingAccountViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ActiveBillingAccountViewModel {
        return ActiveBillingAccountViewModel(scope.get<UserRepository>())
    }
}
