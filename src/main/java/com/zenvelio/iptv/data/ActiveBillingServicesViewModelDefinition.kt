/*
 * Koin definition that constructs an ActiveBillingServicesViewModel from the UserRepository
 * resolved in the current scope; resolution fails if no UserRepository binding is available.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.user.ActiveBillingServicesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActiveBillingServicesViewModelDefinition: Function2<Scope, ParametersHolder, ActiveBillingServicesViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ActiveBillingServicesViewModel {
        return ActiveBillingServicesViewModel(scope.get<UserRepository>())
    }
}
